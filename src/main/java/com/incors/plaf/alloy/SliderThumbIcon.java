/*
 * Paints a slider thumb by layering PNG images that are loaded on the first visible paint and
 * tinted with UIManager colours. An enabled slider gets background, border and tip, plus a
 * rollover overlay when AlloySliderUI reports the pointer over it; a disabled slider gets a
 * disabled background and border. Vertical thumbs are 17 wide and 13 high, horizontal ones 13 wide
 * and 17 high. The flipped flag and AlloyGlobals.mode choose which image set is loaded.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.incors.filter.ColorTintFilter;

class SliderThumbIcon implements Icon, Serializable, UIResource {

    /**
     * Thin and thick edge lengths in pixels; width and height swap between them by orientation.
     */
    private final int thinSize;
    private final int thickSize;
    private final int thickSizeAlt;
    private final int thinSizeAlt;
    private final boolean flipped;
    private final boolean vertical;
    /**
     * These icons stay null until loadIcons runs on the first paint that hits the clip.
     */
    private Icon border;
    private Icon borderDisabled;
    private Icon background;
    private Icon backgroundDisabled;
    private Icon tip;
    private Icon rollover;
    /**
     * paintIcon sets this after loadIcons returns; loadIcons returns at once when it is true.
     */
    private boolean initialized;

    public SliderThumbIcon(boolean vertical, boolean flipped) {
        this.thinSize = 13;
        this.thickSize = 17;
        this.thickSizeAlt = 17;
        this.thinSizeAlt = 13;
        this.initialized = false;
        this.vertical = vertical;
        this.flipped = flipped;
    }

    private synchronized void loadIcons() {
        String path = null;
        final int mode = AlloyGlobals.mode;
        if (this.initialized) {
            return;
        }
        if (this.vertical) {
            // In mode 0, a flipped vertical thumb uses the SliderV images and an unflipped one
            // uses the SliderVR2L images; in any other mode, and for every horizontal thumb, the
            // SliderH images are used. Each file name is the prefix plus a part name plus .png,
            // e.g. icons/SliderVBorder.png.
            path = this.flipped && mode == 0 ? "icons/SliderV" : (mode == 0 ? "icons/SliderVR2L" : "icons/SliderH");
        } else {
            path = "icons/SliderH";
        }
        // The casts below require AlloyIconFactory.loadIcon to return ImageIcon instances.
        this.border = AlloyIconFactory.loadIcon(path + "Border" + ".png");
        this.borderDisabled = AlloyIconFactory.loadIcon(path + "BorderDisabled" + ".png");
        this.background = AlloyIconFactory.loadIcon(path + "Background" + ".png");
        this.backgroundDisabled = AlloyIconFactory.loadIcon(path + "BackgroundDisabled" + ".png");
        this.tip = AlloyIconFactory.loadIcon(path + "Tip" + ".png");
        this.rollover = AlloyIconFactory.loadIcon(path + "Rollover" + ".png");

        // Tints are read from UIManager only once, at load time, so later changes to these keys do
        // not reach an icon that has already been painted.
        ColorTintFilter filter = new ColorTintFilter(UIManager.getColor("Slider.thumbBorderDisabledColor"));
        this.borderDisabled = new ImageIcon(filter.filter(((ImageIcon) this.borderDisabled).getImage()));

        filter = new ColorTintFilter(UIManager.getColor("Slider.thumbBackgroundDisabled"));
        this.backgroundDisabled = new ImageIcon(filter.filter(((ImageIcon) this.backgroundDisabled).getImage()));

        filter = new ColorTintFilter(UIManager.getColor("Slider.thumbBorderColor"));
        this.border = new ImageIcon(filter.filter(((ImageIcon) this.border).getImage()));

        filter = new ColorTintFilter(UIManager.getColor("Slider.thumbBackground"));
        this.background = new ImageIcon(filter.filter(((ImageIcon) this.background).getImage()));

        filter = new ColorTintFilter(UIManager.getColor("Slider.select"));
        this.tip = new ImageIcon(filter.filter(((ImageIcon) this.tip).getImage()));

        filter = new ColorTintFilter(UIManager.getColor("Slider.rolloverIndicator"));
        this.rollover = new ImageIcon(filter.filter(((ImageIcon) this.rollover).getImage()));
    }

    public void paintIcon(Component comp, Graphics g, int x, int y) {
        // All work, including loading, is skipped when the thumb's bounds miss the clip; the
        // bounds use the same width and height as getIconWidth and getIconHeight.
        if (this.vertical && !g.hitClip(x, y, this.thickSize, this.thinSize)
                || (!this.vertical) && !g.hitClip(x, y, this.thinSize, this.thickSize)) {
            return;
        }

        if (!this.initialized) {
            loadIcons();
            this.initialized = true;
        }

        if (comp.isEnabled()) {
            boolean rolloverShown = false;
            // The cast requires the component to be a JSlider.
            final JSlider s = (JSlider) comp;
            // Rollover is checked only with AlloySliderUI; with any other slider UI no overlay is
            // drawn.
            if (s.getUI() instanceof AlloySliderUI) {
                rolloverShown = AlloySliderUI.isRolloverComponent(comp);
            }
            // Paint order sets the layering: background first, then border and tip, with rollover
            // on top.
            this.background.paintIcon(comp, g, x, y);
            this.border.paintIcon(comp, g, x, y);
            this.tip.paintIcon(comp, g, x, y);
            if (rolloverShown) {
                this.rollover.paintIcon(comp, g, x, y);
            }
            if (AlloyGlobals.mode == 0) {
                return;
            }
        }

        // In mode 0 a disabled slider gets only the disabled background and border, with no tip or
        // rollover.
        this.backgroundDisabled.paintIcon(comp, g, x, y);
        this.borderDisabled.paintIcon(comp, g, x, y);
    }

    public int getIconWidth() {
        return this.vertical ? this.thickSize : this.thinSize;
    }

    public int getIconHeight() {
        return this.vertical ? this.thinSize : this.thickSize;
    }

}
