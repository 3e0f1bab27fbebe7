package com.incors.plaf.alloy;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.RepaintManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The tab under the mouse lives in ui.hoveredTab; the field here only holds the previous value
 * during one event, so just the old and new tab rectangles are repainted.
 */
public class AlloyTabbedPaneMouseHandler extends BasicTabbedPaneUI.MouseHandler implements MouseMotionListener {

	int hoveredTab;

	private final AlloyTabbedPaneUI	ui;

	public AlloyTabbedPaneMouseHandler(final AlloyTabbedPaneUI aui) {
		// BasicTabbedPaneUI.MouseHandler is an inner class, so the qualified super call binds it
		// to the given UI.
		aui.super();
		ui = aui;
		hoveredTab = -1;
	}

	@Override
	public void mouseExited(final MouseEvent e) {
		// The old value is saved before clearing so its rectangle can still be marked dirty.
		hoveredTab = ui.hoveredTab;
		ui.hoveredTab = -1;
		// If needed, repaint
		if (ui.hoveredTab != hoveredTab) {
			// An index outside tabRects is ignored, and that tab is simply not repainted.
			try {
				RepaintManager.currentManager(e.getComponent()).addDirtyRegion((JComponent) e.getComponent(),
						ui.tabRects()[hoveredTab].x, ui.tabRects()[hoveredTab].y, ui.tabRects()[hoveredTab].width,
						ui.tabRects()[hoveredTab].height);
			}
			catch (final ArrayIndexOutOfBoundsException ex) {}
		}
	}



	@Override
	public void mouseMoved(final MouseEvent e) {
		// Get old value
		hoveredTab = ui.hoveredTab;

		if (e.getSource() instanceof JTabbedPane) {
			ui.hoveredTab = ui.getTabAtLocation(e.getX(), e.getY());
			if (com.incors.plaf.alloy.AlloyGlobals.mode != 0) {
				ui.hoveredTab = -1;
			}
		} else
			ui.hoveredTab = -1;

		// If needed, repaint
		if (ui.hoveredTab != hoveredTab) {
			try {
				// The new and the old tab are both marked dirty, so the highlight moves in one
				// repaint.
				if (ui.hoveredTab != -1) RepaintManager.currentManager(e.getComponent()).addDirtyRegion(
						(JComponent) e.getComponent(), ui.tabRects()[ui.hoveredTab].x, ui.tabRects()[ui.hoveredTab].y,
						ui.tabRects()[ui.hoveredTab].width, ui.tabRects()[ui.hoveredTab].height);
			}
			catch (final ArrayIndexOutOfBoundsException ex) {}
			try {
				if (hoveredTab != -1) RepaintManager.currentManager(e.getComponent()).addDirtyRegion(
						(JComponent) e.getComponent(), ui.tabRects()[hoveredTab].x, ui.tabRects()[hoveredTab].y,
						ui.tabRects()[hoveredTab].width, ui.tabRects()[hoveredTab].height);
			}
			catch (final ArrayIndexOutOfBoundsException ex) {}
		}
	}

	public void mouseDragged(final MouseEvent e) {}
}
