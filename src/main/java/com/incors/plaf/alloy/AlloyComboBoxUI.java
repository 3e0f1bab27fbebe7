/*
 * Gives a combo box an AlloyArrowButton and three listeners that follow its popup, the mouse and
 * its property changes. installListeners makes the listeners and keeps them in fields, and
 * uninstallListeners removes those same instances. configureArrowButton adds the rollover listener
 * to the arrow button, and unconfigureArrowButton takes it off again. Other classes in the package
 * reach the superclass's protected arrow button and combo box through two static accessors.
 */
package com.incors.plaf.alloy;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box UI with an AlloyArrowButton that points up while the popup shows and shows rollover
 * while the mouse is over the combo box.
 */
public class AlloyComboBoxUI extends BasicComboBoxUI {

    /**
     * Kept so that uninstallListeners removes the very instances that installListeners added.
     */
    private PopupMenuListener popupListener;
    private MouseListener rolloverListener;
    private PropertyChangeListener modelListener;

    public static ComponentUI createUI(JComponent c) {
        return new AlloyComboBoxUI();
    }

    protected JButton createArrowButton() {
        return new AlloyArrowButton(SwingConstants.SOUTH);
    }

    protected void installListeners() {
        super.installListeners();
        popupListener = new ComboPopupListener(this, null);
        comboBox.addPopupMenuListener(popupListener);
        rolloverListener = new ComboRolloverListener(this, null);
        comboBox.addMouseListener(rolloverListener);
        modelListener = new ComboModelChangeListener();
        comboBox.addPropertyChangeListener(modelListener);
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        comboBox.removePopupMenuListener(popupListener);
        comboBox.removeMouseListener(rolloverListener);
        comboBox.removePropertyChangeListener(modelListener);
    }

    /**
     * Adds the rollover listener as well, so the removal in unconfigureArrowButton has a match;
     * without an arrow button nothing is added.
     */
    public void configureArrowButton() {
        super.configureArrowButton();
        if (arrowButton != null) {
            arrowButton.addMouseListener(rolloverListener);
        }
    }

    public void unconfigureArrowButton() {
        super.unconfigureArrowButton();
        if (arrowButton != null) {
            arrowButton.removeMouseListener(rolloverListener);
        }
    }

    /**
     * Shows or clears rollover on the arrow button.
     */
    void setRollover(boolean rollover) {
        // Without an arrow button there is nothing to mark, so the call does nothing.
        if (arrowButton != null) {
            arrowButton.getModel().setRollover(rollover);
        }
    }

    static JButton arrowButtonOf(AlloyComboBoxUI ui) {
        return ui.arrowButton;
    }

    static JComboBox comboBoxOf(AlloyComboBoxUI ui) {
        return ui.comboBox;
    }
}
