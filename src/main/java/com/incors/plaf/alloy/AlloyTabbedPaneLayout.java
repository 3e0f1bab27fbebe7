package com.incors.plaf.alloy;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/** Implementation of TabbedPaneLayout for tabbedpanes in Alloy L&F
	*/
public class AlloyTabbedPaneLayout extends BasicTabbedPaneUI.TabbedPaneLayout {

	private final AlloyTabbedPaneUI	ui;

	public AlloyTabbedPaneLayout(final AlloyTabbedPaneUI tpui) {
		tpui.super();
		ui = tpui;
	}

	/**
	 * Sets tabs rects in parent tabbedpane.
	 * @param tabPlacement placement of the tabs
	 * @param tabCount number of tabs
	 */
	protected void calculateTabRects(final int tabPlacement, final int tabCount) {
		// Rects must be computed by the superclass first. Only right-to-left panes are then
		// shifted, each by the tab area's left inset; with an inset of 2, x = 10 becomes 12.
		super.calculateTabRects(tabPlacement, tabCount);

		if (!AlloyPaintUtils.isLeftToRight(ui.tabPane())) {
			final int borderSize = ui.getTabAreaInsets(tabPlacement).left;

			// Shift all labels to the right
			boolean skip = AlloyGlobals.mode != 0;
			for (int i = 0; skip || (i < ui.tabRects().length); i++) {
				skip = false;
				ui.tabRects()[i].x += borderSize;
			}
		}
	}
}
