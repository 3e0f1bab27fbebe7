/*
 * Keeps a root pane's title pane in step with property changes: a title change repaints it,
 * closable, maximizable and iconable changes call updateButtons, and an orientation change copies
 * the window's orientation. In mode 0 the first matching branch ends the handling.
 */
package com.incors.plaf.alloy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;

class InternalFrameTitleListener implements PropertyChangeListener {
    private final RootPaneTitlePane titlePane;
    
    private InternalFrameTitleListener(RootPaneTitlePane titlePane) {
        this.titlePane = titlePane;
    }
        
    public void propertyChange(PropertyChangeEvent evt) {
        final int mode = AlloyGlobals.mode;
        String prop = evt.getPropertyName();
        if (prop.equals(JInternalFrame.TITLE_PROPERTY)) {
            titlePane.repaint();
            if (mode == 0) return;
        }
        if(prop.equals("closable")) {
            titlePane.updateButtons();
            if (mode == 0) return;
        }
        if(prop.equals("maximizable")) {
            titlePane.updateButtons();
            if (mode == 0) return;
        }
        if(prop.equals("iconable")) {
            titlePane.updateButtons();
            if (mode == 0) return;
        }
        if (prop.equals("componentOrientation")) {
            // The orientation is read from the window through RootPaneTitlePane.getWindow, not
            // from the event's value.
            titlePane.setComponentOrientation(RootPaneTitlePane.getWindow(titlePane).getComponentOrientation());
        }
    }
    
    /**
     * Package-visible entry point; the AccessTagTwo argument is ignored.
     */
    InternalFrameTitleListener(RootPaneTitlePane titlePane, AccessTagTwo unused) {
        this(titlePane);
    }
}
