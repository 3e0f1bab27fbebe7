/*
 * Mouse and timer handler for one spinner arrow button, stepping the spinner value forward or
 * back. A left-button press on an enabled component starts a repeating timer, and release stops
 * it. Each tick calls spin, which commits the editor text and sets the next or previous value.
 * Exceptions are reported through the look and feel's error feedback instead of propagating.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class AlloySpinnerArrowHandler extends MouseAdapter implements ActionListener {
	private final javax.swing.Timer	repeatTimer;
	private final boolean						forward;
	private final AlloySpinnerUI	spinnerUi;

	public AlloySpinnerArrowHandler(AlloySpinnerUI spinnerUi, boolean forward) {
		this.spinnerUi = spinnerUi;
		this.forward = forward;
		// Ticks come 60 ms apart after an initial 300 ms wait, so a press shorter than 300 ms
		// produces no step. Holding for one second fires at 300, 360 and so on up to 960, which
		// gives (1000-300)/60+1 = 12 steps.
		repeatTimer = new javax.swing.Timer(60, this);
		repeatTimer.setInitialDelay(300);
	}

	public void actionPerformed(ActionEvent e) {
		spin();
	}

	public void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || !e.getComponent().isEnabled()) {
			return;
		}
		repeatTimer.start();
	}

	public void mouseReleased(MouseEvent e) {
		repeatTimer.stop();
	}

	private void spin() {
		if (spinnerUi.editor == null) return;
		try {
			spinnerUi.editorField.commitEdit();
			Object value = forward ? spinnerUi.spinner.getNextValue() : spinnerUi.spinner.getPreviousValue();
			if (AlloyGlobals.mode != 0 && forward) value = spinnerUi.spinner.getPreviousValue();
			// A null value means the model has no value further in that direction, so the spinner
			// keeps its current value.
			if (value != null) spinnerUi.spinner.setValue(value);
		}
		catch (Exception ex) {
			UIManager.getLookAndFeel().provideErrorFeedback(spinnerUi.spinner);
		}
	}

	private void requestFocusOnNext() {
		if (!spinnerUi.arrowButton.isRequestFocusEnabled()) {
			return;
		}
		final Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if ((focusOwner != null) && SwingUtilities.isDescendingFrom(focusOwner, spinnerUi.spinner)) {
			return;
		}
		Container checkAncestor = spinnerUi.spinnerContainer;
		if (!checkAncestor.isFocusCycleRoot()) {
			checkAncestor = checkAncestor.getFocusCycleRootAncestor();
		}
		if (checkAncestor == null) {
			return;
		}
		final Component focusComp = checkAncestor.getFocusTraversalPolicy().getComponentAfter(checkAncestor, spinnerUi.spinner);

		if ((focusComp == null) || !SwingUtilities.isDescendingFrom(focusComp, spinnerUi.spinner)) {
			return;
		}
		focusComp.requestFocus();
		return;
	}
}
