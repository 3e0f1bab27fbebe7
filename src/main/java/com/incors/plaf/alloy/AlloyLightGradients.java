/*
 * Builds a light gradient set whose background is a two-stop gradient between two adjusted
 * variants of theme color 4: light1 at 0.0 and light1_5 at 1.0. The base color itself is not a
 * stop. shadow is theme color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyLightGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyLightGradients(AlloyGlobals aui) {
		super(aui.colorScheme.getThemeColor4());
		ui = aui;

		Color color = background;
		Color light1_5 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.1f, 0f, -.05f);
		Color light1 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, 0f, .07f);
		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {light1, light1_5},
			new float[] {0.0f, 1.0f}
			);
		background = new com.incors.plaf.GradientColor(color, grad1);

		shadow = ui.colorScheme.getThemeColor10();
	}
}
