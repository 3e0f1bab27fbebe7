package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * This is an implementation of Divider for Alloy LaF class.
 */
public class AlloySplitPaneDivider extends BasicSplitPaneDivider {
	/**
	 * Cached once by initColors when the divider is constructed; nothing in this class reloads
	 * them afterwards.
	 */
	private Color darkShadow;
	private Color highlight;
	private Color arrowColor;
	private Color arrowPressedColor;
	private Color arrowRolloverColor;

	public AlloySplitPaneDivider(javax.swing.plaf.basic.BasicSplitPaneUI ui) {
		super(ui);
		initColors();
		// Replaces the layout installed by the superclass constructor, so colors are already
		// loaded when it is set.
		setLayout(new AlloySplitPaneLayout(this));
	}

	/**
	 * Initialises colors.
	 */
	private void initColors() {
		darkShadow = AlloyPaintUtils.getColor("SplitPaneDivider.darkShadow");
		highlight = AlloyPaintUtils.getColor("SplitPaneDivider.highlight");
		arrowColor = AlloyPaintUtils.getColor("SplitPaneDivider.arrowColor");
		arrowPressedColor = AlloyPaintUtils.getColor("SplitPaneDivider.arrowPressedColor");
		arrowRolloverColor = AlloyPaintUtils.getColor("SplitPaneDivider.arrowRolloverColor");
	}

	/**
	 * Returns border insets.
	 * @param insets existing insets
	 * @return border insets
	 */
	private Insets computeBorderInsets(Insets insets) {
		// A null argument is allowed; a new zero Insets is then filled and returned instead.
		if (insets == null)
			insets = new Insets(0, 0, 0, 0);

		Border dividerBorder = getBorder();
		if (dividerBorder != null) {
			// An AbstractBorder fills the caller's Insets in place, but any other border returns
			// its own object, so callers must use the return value rather than the argument.
			if ((dividerBorder instanceof AbstractBorder))
				return ((AbstractBorder) dividerBorder).getBorderInsets(this, insets);
			return dividerBorder.getBorderInsets(this);
		}

		// No border set
		insets.top = 0;
		insets.left = 0;
		insets.bottom = 0;
		insets.right = 0;
		return insets;
	}

	/**
	 * The superclass paints first, and then a grip is drawn centred along the divider.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		int h = getHeight();
		int w = getWidth();

		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			// Separator is vertical
			int len = splitPane.isOneTouchExpandable() ? (h - 40) / 2 : h / 2;
			// Example: h = 200 gives len = (200 - 40) / 2 = 80 with one-touch buttons, a grip from
			// y = 60 to y = 140; without them, len = 100 and y = 50.
			Rectangle bounds = new Rectangle(1, (h-len)/2, w-1, len);
			// Only in mode 0 does a horizontal split return here; every other case reaches the
			// grip code below.
			if (AlloyGlobals.mode == 0) {
				AlloyGripPainter.paintGrip(g,
					splitPane.isOpaque() ? splitPane.getBackground() : null,
					darkShadow, highlight, bounds, true);
				return;
			}
		}
		// Separator is horizontal
		int len = splitPane.isOneTouchExpandable() ? (w - 40) / 2 : w / 2;
		// Example: w = 300 gives len = (300 - 40) / 2 = 130 with one-touch buttons, so x = (300 -
		// 130) / 2 = 85.
		Rectangle bounds = new Rectangle((w-len)/2, 1, len, h-1);
		AlloyGripPainter.paintGrip(g,
			splitPane.isOpaque() ? splitPane.getBackground() : null,
			darkShadow, highlight, bounds, true);
	}

	/**
	 * Creates JButton that is able to repaint drawings.
	 * @return JButton
	 */
	protected JButton createLeftOneTouchButton() {
		return createOneTouchButton(true);
	}

	/**
	 * Creates JButton that is able to repaint drawings.
	 * @return JButton
	 */
	protected JButton createRightOneTouchButton() {
		return createOneTouchButton(false);
	}

	/**
	 * Creates JButton that is able to repaint drawings.
	 * @return JButton
	 */
	private JButton createOneTouchButton(boolean isLeftButton) {
		AlloyRolloverButton b = new AlloyRolloverButton(this, isLeftButton);
		// Without its own cursor a child shows the divider's cursor, so the buttons would show the
		// resize cursor.
		b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// The button model reports rollover only while this is on.
		b.setRolloverEnabled(true);
		return b;
	}

	/**
	 * Returns the one-touch button size.
	 * @return one-touch button size
	 */
	private int getOneTouchSize() {
		// ONE_TOUCH_SIZE and ONE_TOUCH_OFFSET are protected constants of BasicSplitPaneDivider.
		return ONE_TOUCH_SIZE;
	}

	/**
	 * Returns the one-touch button offset.
	 * @return one-touch button offset
	 */
	private int getOneTouchOffset() {
		return ONE_TOUCH_OFFSET;
	}

	/**
	 * Returns orientation variable.
	 * @return orientation
	 */
	private int getDividerOrientation() {
		return orientation;
	}

	/**
	 * Returns the split pane.
	 * @return split pane
	 */
	private JSplitPane getSplitPaneRef() {
		return splitPane;
	}

	/**
	 * Returns left button.
	 * @return left button
	 */
	private JButton getLeftButton() {
		return leftButton;
	}

	/**
	 * Returns right button.
	 * @return right button
	 */
	private JButton getRightButton() {
		return rightButton;
	}

	/**
	 * These static accessors let other classes in the package read private and protected divider
	 * state.
	 */
	static JButton leftButtonOf(AlloySplitPaneDivider divider) {
		return divider.getLeftButton();
	}

	static JButton rightButtonOf(AlloySplitPaneDivider divider) {
		return divider.getRightButton();
	}

	static JSplitPane splitPaneOf(AlloySplitPaneDivider divider) {
		return divider.getSplitPaneRef();
	}

	static int oneTouchSizeOf(AlloySplitPaneDivider divider) {
		return divider.getOneTouchSize();
	}

	static int oneTouchOffsetOf(AlloySplitPaneDivider divider) {
		return divider.getOneTouchOffset();
	}

	/**
	 * The returned Insets may not be the object passed in; see computeBorderInsets.
	 */
	static Insets borderInsetsOf(AlloySplitPaneDivider divider, Insets insets) {
		return divider.computeBorderInsets(insets);
	}

	static int orientationOf(AlloySplitPaneDivider divider) {
		return divider.getDividerOrientation();
	}

	static Color arrowPressedColorOf(AlloySplitPaneDivider divider) {
		return divider.arrowPressedColor;
	}

	static Color arrowRolloverColorOf(AlloySplitPaneDivider divider) {
		return divider.arrowRolloverColor;
	}

	static Color arrowColorOf(AlloySplitPaneDivider divider) {
		return divider.arrowColor;
	}
}
