/*
 * Tracks which tab the mouse is over for an AlloyTabbedPaneUI by writing its hoveredTab field, and
 * marks tab rectangles dirty so that only tabs whose hover state changed get repainted. mouseMoved
 * compares the new hover index with the old one and dirties both tabs. mouseExited clears the
 * hover and dirties the tab that was hovered.
 */
package com.incors.plaf.alloy;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.RepaintManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class AlloyTabbedPaneMouseHandler extends BasicTabbedPaneUI.MouseHandler implements MouseMotionListener {

	/**
	 * Hover index before the latest event, with -1 meaning no tab. It is overwritten on every move
	 * or exit.
	 */
	int previousTab;

	private final AlloyTabbedPaneUI	ui;

	public AlloyTabbedPaneMouseHandler(final AlloyTabbedPaneUI aui) {
		aui.super();
		ui = aui;
		previousTab = -1;
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		previousTab = ui.hoveredTab;
		ui.hoveredTab = -1;
		// If needed, repaint
		if (ui.hoveredTab != previousTab) {
			// If previousTab was already -1, the check above fails and nothing is repainted. An
			// index beyond tabRects, for example after tabs were removed, throws
			// ArrayIndexOutOfBoundsException, which is swallowed so the exit still completes.
			try {
				RepaintManager.currentManager(e.getComponent()).addDirtyRegion((JComponent) e.getComponent(),
						ui.tabRects()[previousTab].x, ui.tabRects()[previousTab].y, ui.tabRects()[previousTab].width,
						ui.tabRects()[previousTab].height);
			}
			catch (final ArrayIndexOutOfBoundsException ex) {}
		}
	}



	@Override
	public void mouseMoved(final MouseEvent e) {
		// Get old value
		previousTab = ui.hoveredTab;

		// Only events whose source is the JTabbedPane itself set a hover index; events from any
		// other source reset it to -1.
		if (e.getSource() instanceof JTabbedPane) {
			ui.hoveredTab = ui.getTabAtLocation(e.getX(), e.getY());
			if (AlloyGlobals.mode != 0) {
				ui.hoveredTab = -1;
			}
		} else
			ui.hoveredTab = -1;

		// If needed, repaint
		if (ui.hoveredTab != previousTab) {
			try {
				if (ui.hoveredTab != -1) RepaintManager.currentManager(e.getComponent()).addDirtyRegion(
						(JComponent) e.getComponent(), ui.tabRects()[ui.hoveredTab].x, ui.tabRects()[ui.hoveredTab].y,
						ui.tabRects()[ui.hoveredTab].width, ui.tabRects()[ui.hoveredTab].height);
			}
			catch (final ArrayIndexOutOfBoundsException ex) {}
			// A separate try block means an out-of-range new index does not stop the old tab from
			// being repainted.
			try {
				if (previousTab != -1) RepaintManager.currentManager(e.getComponent()).addDirtyRegion(
						(JComponent) e.getComponent(), ui.tabRects()[previousTab].x, ui.tabRects()[previousTab].y,
						ui.tabRects()[previousTab].width, ui.tabRects()[previousTab].height);
			}
			catch (final ArrayIndexOutOfBoundsException ex) {}
		}
	}

	public void mouseDragged(final MouseEvent e) {}
}
