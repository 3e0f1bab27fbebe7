/*
 * Builds a gradient set from two colors given by the caller. background fades primaryLight1 into
 * an adjusted variant of it, and darkBackground fades primary into an adjusted variant of primary.
 * shadow is theme color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyPairGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyPairGradients(AlloyGlobals aui, Color primary, Color primaryLight1) {
		super(primaryLight1);
		ui = aui;

		Color color = background;

		Color light1_5 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.1f, 0f, -.15f);
		Color dark18 = com.incors.util.ColorUtils.adjust(primary, 0f, 0f, 0f, -.2f, 0f, -.25f);

		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {color, light1_5},
			new float[] {0.0f, 0.9f}
			);
		// The last stop sits at 0.9 rather than 1.0. The plain color handed to GradientColor is
		// the end color light1_5, not the start color.
		background = new com.incors.plaf.GradientColor(light1_5, grad1);

		com.incors.plaf.Gradient grad3 = new com.incors.plaf.Gradient(
			new Color[] {primary, dark18},
			new float[] {0.0f, 0.9f}
			);
		darkBackground = new com.incors.plaf.GradientColor(dark18, grad3);

		shadow = ui.colorScheme.getThemeColor10();
	}
}
