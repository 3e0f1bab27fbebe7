package com.incors.plaf.alloy;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboPopupListener implements PopupMenuListener {

    private final AlloyComboBoxUI comboBoxUI;

    private ComboPopupListener(AlloyComboBoxUI comboBoxUI) {
        this.comboBoxUI = comboBoxUI;
    }

    public void popupMenuCanceled(PopupMenuEvent event) {
    }

    /**
     * The arrow direction is set to 5 when the popup closes and to 1 when it opens. The repaint
     * makes the change visible at once.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        ((AlloyArrowButton) AlloyComboBoxUI.arrowButtonOf(this.comboBoxUI)).setDirection(5);
        AlloyComboBoxUI.comboBoxOf(this.comboBoxUI).repaint();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        ((AlloyArrowButton) AlloyComboBoxUI.arrowButtonOf(this.comboBoxUI)).setDirection(1);
        AlloyComboBoxUI.comboBoxOf(this.comboBoxUI).repaint();
    }
    
    /**
     * Package-level entry that keeps the one-argument constructor private. The tag argument is
     * never read.
     */
    ComboPopupListener(AlloyComboBoxUI comboBoxUI, AccessTagOne unused) {
        this(comboBoxUI);
    }
    
}
