/*
 * An 18 by 18 icon for collapsed tree nodes. It loads two PNGs on its first visible paint, then
 * draws the left-to-right or the right-to-left image according to AlloyPaintUtils.isLeftToRight
 * for the component.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

// Icon for a collapsed tree node, with a mirrored variant
// for right-to-left components

class TreeCollapseIcon implements Icon, Serializable, UIResource {

    private final int width;
    private final int height;
    private Icon collapsedIcon;
    private Icon collapsedIconR2L;
    private boolean initialized;

    private TreeCollapseIcon() {
        this.width = 18;
        this.height = 18;
        this.initialized = false;
    }

    private synchronized void loadIcons() {
        // A second call loads nothing; the flag itself is set by paintIcon after this method
        // returns.
        if (this.initialized) {
            return;
        }
        this.collapsedIcon = AlloyIconFactory.loadIcon("icons/TreeCollapsed.png");
        this.collapsedIconR2L = AlloyIconFactory.loadIcon("icons/TreeCollapsedR2L.png");
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        final int mode = AlloyGlobals.mode;
        // Nothing is painted or loaded when the 18 by 18 area misses the clip.
        if (!g.hitClip(x, y, this.width, this.height)) {
            return;
        }

        if (!this.initialized) {
            loadIcons();
            this.initialized = true;
        }

        // In mode 0 only one of the two images is drawn per paint.
        if (AlloyPaintUtils.isLeftToRight(c)) {
            this.collapsedIcon.paintIcon(c, g, x, y);
            if (mode == 0) {
                return;
            }
        }
        // must be r2l
        this.collapsedIconR2L.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return this.width;
    }

    public int getIconHeight() {
        return this.height;
    }

    /**
     * Package-visible entry point; the AccessTagTwo argument is ignored and only serves to reach
     * the private constructor.
     */
    TreeCollapseIcon(AccessTagTwo unused) {
        this();
    }

}
