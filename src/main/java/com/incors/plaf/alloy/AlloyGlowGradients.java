/*
 * Builds a glow gradient set from theme color 1 blended with theme colors 13 and 14. background
 * runs from the base color through a light blend at 0.2 to a blend with color 14 at 1.0.
 * reversedBackground runs the same three colors the other way, with the light blend at 0.8.
 * alternateBackground puts the stronger blend at 0.2. shadow is theme color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyGlowGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyGlowGradients(AlloyGlobals ui) {
		super(ui.colorScheme.getThemeColor1());
		this.ui = ui;

		// color is read from background before background is replaced below, so every blend and
		// stop uses the base color rather than a gradient.
		Color color = background;
		// Blend weights are 48, 32 and 80; strongLightBlend uses the largest.
		Color lightBlend = com.incors.util.ColorUtils.blend(ui.colorScheme.getThemeColor13(), color, 48);
		Color whiteBlend = com.incors.util.ColorUtils.blend(ui.colorScheme.getThemeColor14(), color, 32);
		Color strongLightBlend =	com.incors.util.ColorUtils.blend(ui.colorScheme.getThemeColor13(), color, 80);
		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {color, lightBlend, whiteBlend},
			new float[] {0.0f, 0.2f, 1.0f}
			);
		background = new com.incors.plaf.GradientColor(color, grad1);

		com.incors.plaf.Gradient grad2 = new com.incors.plaf.Gradient(
			new Color[] {whiteBlend, lightBlend, color},
			new float[] {0.0f, 0.8f, 1.0f}
			);
		reversedBackground = new com.incors.plaf.GradientColor(color, grad2);

		shadow = ui.colorScheme.getThemeColor10();
		// Like grad1, but with strongLightBlend at the 0.2 stop.
		com.incors.plaf.Gradient focusRolloverGradient = new com.incors.plaf.Gradient(
				new Color[] {color, strongLightBlend, whiteBlend},
				new float[] {0.0f, 0.2f, 1.0f}
				);
			alternateBackground = new com.incors.plaf.GradientColor(color, focusRolloverGradient);
	}
}
