package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JSplitPane;

/**
 * One-touch button of an AlloySplitPaneDivider. It paints only its arrow, in the divider's arrow,
 * pressed or rollover colour, and drops its rollover after each click.
 */
class AlloyRolloverButton extends JButton {

	private final AlloySplitPaneDivider divider;
	private final boolean left;

	AlloyRolloverButton(AlloySplitPaneDivider divider, boolean left) {
		this.divider = divider;
		this.left = left;
		// The divider shows through around the arrow, and the button never takes the focus.
		setOpaque(false);
		setFocusable(false);
		setRequestFocusEnabled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		addActionListener(new RolloverResetListener(this));
	}

	public void paint(Graphics g) {
		// The arrow points to the side that a click moves the divider to.
		int direction;
		if (AlloySplitPaneDivider.orientationOf(divider) == JSplitPane.VERTICAL_SPLIT) {
			direction = left ? NORTH : SOUTH;
		} else {
			direction = left ? WEST : EAST;
		}
		ButtonModel model = getModel();
		Color color;
		if (model.isArmed() && model.isPressed()) {
			color = AlloySplitPaneDivider.arrowPressedColorOf(divider);
		} else if (model.isRollover()) {
			color = AlloySplitPaneDivider.arrowRolloverColorOf(divider);
		} else {
			color = AlloySplitPaneDivider.arrowColorOf(divider);
		}
		AlloyPaintUtils.paintArrow(g, 0, 0, getWidth(), getHeight(), direction, color, null, null);
	}
}
