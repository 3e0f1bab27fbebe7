package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JRootPane;

/**
 * Layout of a decorated root pane: the layered and glass panes fill it inside its border, and
 * within them the title pane runs across the top, the menu bar below it and the content pane below
 * that.
 */
class AlloyLayout implements LayoutManager2 {
	private static final int MINIMUM = 0;
	private static final int PREFERRED = 1;
	private static final int MAXIMUM = 2;

	private final AlloyRootPaneUI ui;

	AlloyLayout(AlloyRootPaneUI ui) {
		this.ui = ui;
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, PREFERRED);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, MINIMUM);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return layoutSize(parent, MAXIMUM);
	}

	/**
	 * The title pane and the menu bar add their preferred heights. The width is the widest of the
	 * three, except the maximum, which the content pane alone sets.
	 */
	private Dimension layoutSize(Container parent, int which) {
		JRootPane root = (JRootPane)parent;
		Insets insets = root.getInsets();
		Dimension content = size(root.getContentPane(), which);
		Dimension menu = size(root.getJMenuBar(), PREFERRED);
		Dimension title = size(ui.getTitlePane(), PREFERRED);
		long width = content.width;
		if (which != MAXIMUM)
			width = Math.max(width, Math.max(menu.width, title.width));
		long height = (long)content.height + menu.height + title.height;
		return new Dimension((int)Math.min(Integer.MAX_VALUE, width + insets.left + insets.right),
				(int)Math.min(Integer.MAX_VALUE, height + insets.top + insets.bottom));
	}

	private static Dimension size(Component c, int which) {
		if (c == null)
			return new Dimension(0, 0);
		if (which == MINIMUM)
			return c.getMinimumSize();
		if (which == MAXIMUM)
			return c.getMaximumSize();
		return c.getPreferredSize();
	}

	public void layoutContainer(Container parent) {
		JRootPane root = (JRootPane)parent;
		Insets insets = root.getInsets();
		int width = root.getWidth() - insets.left - insets.right;
		int height = root.getHeight() - insets.top - insets.bottom;

		if (root.getLayeredPane() != null)
			root.getLayeredPane().setBounds(insets.left, insets.top, width, height);
		if (root.getGlassPane() != null)
			root.getGlassPane().setBounds(insets.left, insets.top, width, height);

		// The children below sit in the layered pane, so their y starts at 0.
		int y = 0;
		Component titlePane = ui.getTitlePane();
		if (titlePane != null) {
			int titleHeight = titlePane.getPreferredSize().height;
			titlePane.setBounds(0, 0, width, titleHeight);
			y += titleHeight;
		}
		if (root.getJMenuBar() != null) {
			int menuHeight = root.getJMenuBar().getPreferredSize().height;
			root.getJMenuBar().setBounds(0, y, width, menuHeight);
			y += menuHeight;
		}
		if (root.getContentPane() != null)
			root.getContentPane().setBounds(0, y, width, Math.max(0, height - y));
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.0f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.0f;
	}

	public void invalidateLayout(Container target) {
	}
}
