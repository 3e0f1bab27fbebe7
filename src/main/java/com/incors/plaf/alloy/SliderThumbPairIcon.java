package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

// Slider thumb that paints the left-to-right or the right-to-left
// variant depending on the component

class SliderThumbPairIcon implements Icon, Serializable, UIResource {

    private final Icon leftToRightIcon;
    private final Icon rightToLeftIcon;

    private SliderThumbPairIcon() {
        // Both are vertical thumbs and differ only in the flipped flag. Both are therefore 17 wide
        // and 13 high, which the size getters below rely on.
        this.leftToRightIcon = new SliderThumbIcon(true, true /* flipped */);
        this.rightToLeftIcon = new SliderThumbIcon(true, false /* flipped */);
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        final int mode = AlloyGlobals.mode;
        // Left-to-right uses the flipped thumb. In mode 0 it stops there.
        if (AlloyPaintUtils.isLeftToRight(c)) {
            leftToRightIcon.paintIcon(c, g, x, y);
            if (mode == 0) {
                return;
            }
        }
        // if right to left, use the other icon
        rightToLeftIcon.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return leftToRightIcon.getIconWidth();
    }

    public int getIconHeight() {
        return leftToRightIcon.getIconHeight();
    }

    SliderThumbPairIcon(AccessTagTwo unused) {
        this();
    }

}
