/*
 * Builds the rollover gradient set from theme color 4. background starts at the variant
 * whiteLight1, reaches the variant white at 0.7 and ends at the base color at 1.0. shadow is theme
 * color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyRolloverGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyRolloverGradients(AlloyGlobals aui) {
		super(aui.colorScheme.getThemeColor4());
		ui = aui;

		Color color = background;
		Color white = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, 0f, .15f);
		Color whiteLight1 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.3f, 0f, -.05f);
		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {whiteLight1, white, color},
			new float[] {0.0f, .7f, 1.0f}
			);
		background = new com.incors.plaf.GradientColor(color, grad1);

		shadow = ui.colorScheme.getThemeColor10();
	}
}
