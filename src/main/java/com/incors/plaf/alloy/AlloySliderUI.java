package com.incors.plaf.alloy;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSliderUI;

/**
 * Slider UI whose thumb icons, from the defaults, show rollover while the mouse is over the
 * slider.
 */
public class AlloySliderUI extends MetalSliderUI {

    /**
     * Keeps the slider under the mouse for every AlloySliderUI.
     */
    private static final AlloyHoverTracker hoverTracker = new AlloyHoverTracker(null);

    public static ComponentUI createUI(JComponent c) {
        return new AlloySliderUI();
    }

    protected void installListeners(JSlider slider) {
        super.installListeners(slider);
        hoverTracker.install(slider);
    }

    protected void uninstallListeners(JSlider slider) {
        super.uninstallListeners(slider);
        hoverTracker.uninstall(slider);
    }

    /**
     * Whether the mouse is over the slider c.
     */
    static boolean isRolloverComponent(Component c) {
        return hoverTracker.isHovered(c);
    }
}
