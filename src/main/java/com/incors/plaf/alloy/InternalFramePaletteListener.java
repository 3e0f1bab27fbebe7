/*
 * Keeps an internal frame's title pane in step with the frame's property changes. Frame icon and
 * orientation changes revalidate and repaint it; closable, maximizable, iconable, icon and maximum
 * changes call updateButtons; the message-type client property picks its window type; and the
 * palette flag switches palette mode. In mode 0 each property is handled by one branch and the
 * method returns, and selection and ancestor changes do nothing.
 */
package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class InternalFramePaletteListener implements PropertyChangeListener {

    private final AlloyInternalFrameTitlePane titlePane;

    protected InternalFramePaletteListener(AlloyInternalFrameTitlePane titlePane) {
        this.titlePane = titlePane;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Read once, so every branch of this event sees the same mode.
        final int mode = AlloyGlobals.mode;
        String prop = evt.getPropertyName();
        if (JInternalFrame.FRAME_ICON_PROPERTY.equals(prop)) {
            titlePane.revalidate();
            // A pane that is not showing is only revalidated, and the method stops here in every
            // mode.
            if (!titlePane.isShowing()) return;
            titlePane.repaint();
            if (mode == 0) return;
        }
        // Selection changes are ignored, and the return also skips every later check, in any mode.
        if (JInternalFrame.IS_SELECTED_PROPERTY.equals(prop)) {
            return;
        }
        if (JInternalFrame.IS_ICON_PROPERTY.equals(prop)
                || JInternalFrame.IS_MAXIMUM_PROPERTY.equals(prop)) {
            // updateButtons lets the title pane refresh its buttons for the new icon or maximum
            // state.
            titlePane.updateButtons();
            if (mode == 0) return;
        }

        if (prop.equals("closable")) {
            titlePane.updateButtons();
            if (mode == 0) return;
        }
        if (prop.equals("maximizable")) {
            titlePane.updateButtons();
            if (mode == 0) return;
        }
        if (prop.equals("iconable")) {
            titlePane.updateButtons();
            if (mode == 0) return;
        }
        if (prop.equals("JInternalFrame.messageType")) {
            // The type is read from the frame's client property, not from the event's new value.
            Object o = AlloyInternalFrameTitlePane.getFrame(titlePane).getClientProperty("JInternalFrame.messageType");
            if (!(o instanceof Integer)) {
                // A missing or non-Integer value gives the frame type.
                titlePane.setWindowType(AbstractTitlePane.FRAME_TYPE);
                if (mode == 0) return;
            }
            // each case only falls through to the next when a mode is set
            switch (((Integer) o).intValue()) {
                // In mode 0 each message type gives its dialog type. Any other value, including
                // plain messages, gives the plain dialog type.
                case JOptionPane.INFORMATION_MESSAGE:
                    titlePane.setWindowType(AbstractTitlePane.INFORMATION_DIALOG_TYPE);
                    if (mode == 0) break;
                case JOptionPane.QUESTION_MESSAGE:
                    titlePane.setWindowType(AbstractTitlePane.QUESTION_DIALOG_TYPE);
                    if (mode == 0) break;
                // For example, in mode 0 a value of JOptionPane.ERROR_MESSAGE jumps here, sets the
                // error dialog type and breaks.
                case JOptionPane.ERROR_MESSAGE:
                    titlePane.setWindowType(AbstractTitlePane.ERROR_DIALOG_TYPE);
                    if (mode == 0) break;
                case JOptionPane.WARNING_MESSAGE:
                    titlePane.setWindowType(AbstractTitlePane.WARNING_DIALOG_TYPE);
                    if (mode == 0) break;
                default:
                    titlePane.setWindowType(AbstractTitlePane.PLAIN_DIALOG_TYPE);
            }
            if (mode == 0) return;
        }
        // Ancestor changes skip all of the remaining checks.
        if (!prop.equals("ancestor")) {
            if (prop.equals("componentOrientation")) {
                // The orientation is copied from the frame, not taken from the event.
                titlePane.setComponentOrientation(AlloyInternalFrameTitlePane.getFrame(titlePane).getComponentOrientation());
                titlePane.revalidate();
                if (!titlePane.isShowing()) return;
                titlePane.repaint();
                if (mode == 0) return;
            }
            if (prop.equals("JInternalFrame.isPalette")) {
                // Only a Boolean new value changes palette mode; null or another type leaves it
                // unchanged, though the method still returns in mode 0.
                Object value = evt.getNewValue();
                if (value instanceof Boolean) {
                    titlePane.setPalette(((Boolean) value).booleanValue());
                    titlePane.updateButtons();
                }
                if (mode == 0) return;
            }
            // Title changes repaint only while the pane is showing; the return ends handling in
            // every mode.
            if (prop.equals(JInternalFrame.TITLE_PROPERTY) && titlePane.isShowing()) {
                titlePane.repaint();
                return;
            }
        }
    }
}
