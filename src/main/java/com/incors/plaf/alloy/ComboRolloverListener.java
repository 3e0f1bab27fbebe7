/*
 * Mouse listener that sets the combo box UI's rollover flag true when the pointer enters and false
 * when it leaves; presses, releases and clicks are ignored.
 */
package com.incors.plaf.alloy;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ComboRolloverListener implements MouseListener {
    private final AlloyComboBoxUI comboBoxUI;

    private ComboRolloverListener(AlloyComboBoxUI comboBoxUI) {
        this.comboBoxUI = comboBoxUI;
    }
    
    public void mouseEntered(MouseEvent e) {
        comboBoxUI.setRollover(true);
    }

    public void mouseExited(MouseEvent e) {
        comboBoxUI.setRollover(false);
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    public void mouseClicked(MouseEvent e) {/*Do nothing*/}
    
    /**
     * Package-visible entry point; the AccessTagOne argument is ignored.
     */
    ComboRolloverListener(AlloyComboBoxUI comboBoxUI, AccessTagOne unused) {
        this(comboBoxUI);
    }
}
