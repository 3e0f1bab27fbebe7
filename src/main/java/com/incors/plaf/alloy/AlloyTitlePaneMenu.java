/*
 * Provides an invisible menu for the title pane: it paints nothing and is not opaque. Its width is
 * BUTTON_WIDTH or the icon width if larger, its height is at least BUTTON_HEIGHT, and it reports
 * no insets.
 */
package com.incors.plaf.alloy;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JMenu;

class AlloyTitlePaneMenu extends JMenu
{
    private final AbstractTitlePane titlePane;

    private AlloyTitlePaneMenu(AbstractTitlePane titlePane)
    {
        this.titlePane = titlePane;
    }

    public void paint(Graphics g)
    {
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public Dimension getPreferredSize()
    {
        Dimension dimension = super.getPreferredSize();
        // The width ignores the menu's own preferred width; the height keeps it only when it is
        // taller than BUTTON_HEIGHT.
        dimension.width = Math.max(AbstractTitlePane.BUTTON_WIDTH, titlePane.getIconSize());
        dimension.height = Math.max(AbstractTitlePane.BUTTON_HEIGHT, dimension.height);
        return dimension;
    }

    public boolean isOpaque()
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

    /**
     * The Placeholder argument is ignored; this package constructor only delegates to the private
     * one.
     */
    AlloyTitlePaneMenu(AbstractTitlePane titlepane, Placeholder placeholder)
    {
        this(titlepane);
    }
}
