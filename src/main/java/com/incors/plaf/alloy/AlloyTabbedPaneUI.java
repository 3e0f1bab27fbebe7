package com.incors.plaf.alloy;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed pane UI of the Alloy look and feel. The tab under the mouse is painted highlighted.
 */
public class AlloyTabbedPaneUI extends BasicTabbedPaneUI {

	/** The tab under the mouse, or -1 for none; kept by AlloyTabbedPaneMouseHandler. */
	int hoveredTab = -1;

	public static ComponentUI createUI(JComponent c) {
		return new AlloyTabbedPaneUI();
	}

	protected LayoutManager createLayoutManager() {
		// The scrolling layout stays the superclass's; AlloyTabbedPaneLayout is the wrapping one.
		if (tabPane.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT) {
			return super.createLayoutManager();
		}
		return new AlloyTabbedPaneLayout(this);
	}

	protected MouseListener createMouseListener() {
		return new AlloyTabbedPaneMouseHandler(this);
	}

	/** Added beside the superclass's change handler, which scrolls the selected tab into view. */
	private ChangeListener alloyChangeListener = new TabbedPaneChangeListener();

	protected void installListeners() {
		super.installListeners();
		tabPane.addChangeListener(alloyChangeListener);
		// The mouse handler also follows the tab under the mouse.
		tabPane.addMouseMotionListener((MouseMotionListener) mouseListener);
	}

	protected void uninstallListeners() {
		tabPane.removeMouseMotionListener((MouseMotionListener) mouseListener);
		tabPane.removeChangeListener(alloyChangeListener);
		super.uninstallListeners();
	}

	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		super.paintTabBackground(g, tabPlacement, tabIndex, x, y, w, h, isSelected);
		// The tab under the mouse is lit inside its border.
		if (tabIndex == hoveredTab && !isSelected) {
			g.setColor(lightHighlight);
			g.fillRect(x + 2, y + 2, w - 4, h - 4);
		}
	}

	/** Redeclared so that the layout in this package may call it. */
	protected Insets getTabAreaInsets(int tabPlacement) {
		return super.getTabAreaInsets(tabPlacement);
	}

	/** The tab at the given point, or -1. */
	int getTabAtLocation(int x, int y) {
		return tabForCoordinate(tabPane, x, y);
	}

	/** The superclass's protected rects, the tab rectangles, for the layout and the mouse handler. */
	Rectangle[] tabRects() {
		return rects;
	}

	/** The superclass's protected tab pane, for the layout. */
	JTabbedPane tabPane() {
		return tabPane;
	}
}
