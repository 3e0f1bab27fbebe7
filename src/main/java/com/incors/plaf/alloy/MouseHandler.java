package com.incors.plaf.alloy;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse listener of a decorated window: a drag on the title pane moves the window, a drag on the
 * border resizes it, and the cursor shows the border under the mouse.
 */
class MouseHandler extends MouseInputAdapter {
	private final AlloyRootPaneUI ui;

	/** SwingConstants direction of the resize under way, or -1 for a move. */
	private int dragDirection;
	/** Press point in window coordinates and the window size at the press. */
	private int pressX;
	private int pressY;
	private int pressWidth;
	private int pressHeight;
	/** The repaint manager put back when an outline resize ends, or null. */
	private RepaintManager suspendedManager;

	MouseHandler(AlloyRootPaneUI ui) {
		this.ui = ui;
	}

	/**
	 * The border direction under the point, or -1 inside it or when the window can't be resized.
	 */
	private int directionAt(Window w, Point p) {
		if (!AlloyRootPaneUI.isWindowResizable(w))
			return -1;
		p = SwingUtilities.convertPoint(w, p, ui.rootPane);
		return AlloyRootPaneUI.getDragDirection(ui.rootPane, p.x, p.y);
	}

	public void mouseMoved(MouseEvent e) {
		Window w = (Window)e.getComponent();
		w.setCursor(Cursor.getPredefinedCursor(AlloyRootPaneUI.getCursorForDragDirection(directionAt(w, e.getPoint()))));
	}

	public void mouseExited(MouseEvent e) {
		if (!ui.dragging)
			e.getComponent().setCursor(Cursor.getDefaultCursor());
	}

	public void mousePressed(MouseEvent e) {
		Window w = (Window)e.getComponent();
		dragDirection = directionAt(w, e.getPoint());
		if (dragDirection == -1) {
			JComponent titlePane = ui.getTitlePane();
			if (titlePane == null || !AlloyRootPaneUI.isWindowMoveable(w)
					|| !titlePane.contains(SwingUtilities.convertPoint(w, e.getPoint(), titlePane)))
				return;
		}
		pressX = e.getX();
		pressY = e.getY();
		pressWidth = w.getWidth();
		pressHeight = w.getHeight();
		ui.dragging = true;
		// A repaint between two steps of an outline resize would break the XOR erase.
		if (dragDirection != -1 && !Toolkit.getDefaultToolkit().isDynamicLayoutActive()) {
			suspendedManager = RepaintManager.currentManager(w);
			RepaintManager.setCurrentManager(new AlloyNoRepaintManager(ui, null));
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (!ui.dragging)
			return;
		Window w = (Window)e.getComponent();
		if (dragDirection == -1) {
			w.setLocation(w.getX() + e.getX() - pressX, w.getY() + e.getY() - pressY);
			return;
		}
		// A dragged edge keeps the distance that the press had from it.
		int top = 0;
		int left = 0;
		int bottom = 0;
		int right = 0;
		if (dragDirection == SwingConstants.NORTH_WEST || dragDirection == SwingConstants.NORTH
				|| dragDirection == SwingConstants.NORTH_EAST)
			top = e.getY() - pressY;
		if (dragDirection == SwingConstants.SOUTH_WEST || dragDirection == SwingConstants.SOUTH
				|| dragDirection == SwingConstants.SOUTH_EAST)
			bottom = e.getY() + pressHeight - pressY - w.getHeight();
		if (dragDirection == SwingConstants.NORTH_WEST || dragDirection == SwingConstants.WEST
				|| dragDirection == SwingConstants.SOUTH_WEST)
			left = e.getX() - pressX;
		if (dragDirection == SwingConstants.NORTH_EAST || dragDirection == SwingConstants.EAST
				|| dragDirection == SwingConstants.SOUTH_EAST)
			right = e.getX() + pressWidth - pressX - w.getWidth();
		ui.changeWindowBounds(w, top, left, bottom, right);
	}

	public void mouseReleased(MouseEvent e) {
		if (!ui.dragging)
			return;
		ui.dragging = false;
		if (suspendedManager != null) {
			RepaintManager.setCurrentManager(suspendedManager);
			suspendedManager = null;
		}
		// A repaint at the final size wipes the last outline.
		if (ui.outlineDrawn) {
			Window w = (Window)e.getComponent();
			w.validate();
			w.repaint();
			ui.outlineDrawn = false;
		}
	}
}
