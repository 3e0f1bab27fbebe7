/*
 * Shows the title pane's icon as a menu bar. paint delegates to drawIcon at the origin, and the
 * size is the icon width by BUTTON_HEIGHT. The bar is not opaque, takes no focus and reports no
 * insets.
 */
package com.incors.plaf.alloy;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JMenuBar;

class AlloyTitlePaneMenuBar extends JMenuBar
{
    private final AbstractTitlePane titlePane;

    private AlloyTitlePaneMenuBar(AbstractTitlePane titlePane)
    {
        this.titlePane = titlePane;
    }

    public void paint(Graphics g)
    {
        titlePane.drawIcon(g, 0, 0);
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public Dimension getPreferredSize()
    {
        // Minimum and preferred sizes are the same, so a title pane with no icon gets a bar of
        // zero width.
        return new Dimension(titlePane.getIconSize(), AbstractTitlePane.BUTTON_HEIGHT);
    }

    public boolean isOpaque()
    {
        return false;
    }

    public boolean isFocusTraversable()
    {
        return false;
    }

    public boolean isFocusable()
    {
        return false;
    }

    public Insets getInsets()
    {
        return AbstractTitlePane.getNoInsets();
    }

    public Insets getInsets(Insets insets)
    {
        return AbstractTitlePane.insetsOrDefault(insets);
    }

    AlloyTitlePaneMenuBar(AbstractTitlePane titlepane, Placeholder placeholder)
    {
        this(titlepane);
    }
}
