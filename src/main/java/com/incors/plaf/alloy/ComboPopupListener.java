/*
 * Flips the combo box's arrow button with its popup, pointing it south when the popup closes and
 * north when it opens, and repaints the combo each time.
 */
package com.incors.plaf.alloy;

import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboPopupListener implements PopupMenuListener {

    /**
     * The arrow button and combo box are both reached through static accessors of AlloyComboBoxUI;
     * the casts below require the arrow button to be an AlloyArrowButton.
     */
    private final AlloyComboBoxUI comboBoxUI;

    private ComboPopupListener(AlloyComboBoxUI comboBoxUI) {
        this.comboBoxUI = comboBoxUI;
    }

    public void popupMenuCanceled(PopupMenuEvent event) {
    }

    /**
     * The arrow points south when the popup closes and north when it opens. The repaint
     * makes the change visible at once.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        ((AlloyArrowButton) AlloyComboBoxUI.arrowButtonOf(this.comboBoxUI)).setDirection(SwingConstants.SOUTH);
        AlloyComboBoxUI.comboBoxOf(this.comboBoxUI).repaint();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        ((AlloyArrowButton) AlloyComboBoxUI.arrowButtonOf(this.comboBoxUI)).setDirection(SwingConstants.NORTH);
        AlloyComboBoxUI.comboBoxOf(this.comboBoxUI).repaint();
    }
    
    /**
     * Package-visible entry point; the AccessTagOne argument is ignored and only serves to select
     * this constructor.
     */
    ComboPopupListener(AlloyComboBoxUI comboBoxUI, AccessTagOne unused) {
        this(comboBoxUI);
    }
    
}
