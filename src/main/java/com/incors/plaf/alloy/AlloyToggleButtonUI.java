package com.incors.plaf.alloy;

import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * Toggle button counterpart of AlloyButtonUI; a selected toggle button is painted with the pair
 * gradients.
 */
public class AlloyToggleButtonUI extends MetalToggleButtonUI {

    /**
     * The alignments that toggle buttons had before they entered a tool bar, by button.
     */
    private static final Map alignments = new WeakHashMap();

    public static ComponentUI createUI(JComponent c) {
        return new AlloyToggleButtonUI();
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        setRolloverEnabled(b);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new AlloyToggleButtonListener(b);
    }

    /**
     * The button listener also follows the button into and out of tool bars and clears its
     * rollover when an ancestor goes.
     */
    protected void installListeners(AbstractButton b) {
        super.installListeners(b);
        PropertyChangeListener[] listeners = b.getPropertyChangeListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof AlloyToggleButtonListener) {
                b.addHierarchyListener((AlloyToggleButtonListener) listeners[i]);
                b.addAncestorListener((AlloyToggleButtonListener) listeners[i]);
            }
        }
    }

    protected void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        AncestorListener[] listeners = b.getAncestorListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof AlloyToggleButtonListener) {
                b.removeAncestorListener(listeners[i]);
                b.removeHierarchyListener((AlloyToggleButtonListener) listeners[i]);
            }
        }
    }

    /**
     * Paints the gradient background for the state of the button: disabled, pressed, selected,
     * rollover, focused or normal. As in Metal, a background set by the application, and a tool
     * bar button at rest, keep the plain fill.
     */
    public void update(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        if (!(c.getBackground() instanceof UIResource) || !b.isContentAreaFilled()
                || (c.getParent() instanceof JToolBar && !model.isRollover() && !model.isArmed() && !model.isSelected())) {
            super.update(g, c);
            return;
        }
        String key = "Alloy.defaultGradients";
        if (!b.isEnabled()) {
            key = null;
        } else if (model.isArmed() && model.isPressed()) {
            key = "Alloy.shadowGradients";
        } else if (model.isSelected()) {
            key = "Alloy.pairGradients";
        } else if (model.isRollover()) {
            key = "Alloy.rolloverGradients";
        } else if (b.hasFocus() && b.isFocusPainted()) {
            key = "Alloy.focusGradients";
        }
        AlloyButtonUI.paintGradient(g, c, key);
        paint(g, c);
    }

    /**
     * The pressed and selected states are part of the gradient background, unless the
     * application set the background.
     */
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        if (!(b.getBackground() instanceof UIResource)) {
            super.paintButtonPressed(g, b);
        }
    }

    static Map getAlignments() {
        return alignments;
    }

    static void setRolloverEnabled(AbstractButton b) {
        AlloyButtonUI.setRolloverEnabled(b);
    }
}
