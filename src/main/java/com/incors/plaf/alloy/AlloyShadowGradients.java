/*
 * Builds the shadow gradient set from dark, a variant of theme color 4. The other two stops,
 * dark25 and dark25_2, are derived from dark rather than from the base color. background ends at
 * dark and also takes dark as its plain color. shadow is theme color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyShadowGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyShadowGradients(AlloyGlobals aui) {
		super(aui.colorScheme.getThemeColor4());
		ui = aui;

		Color dark = com.incors.util.ColorUtils.adjust(background, 0f, 0f, 0f, 0f, 0f, .5f);
		Color dark25 = com.incors.util.ColorUtils.adjust(dark, 0f, 0f, 0f, 0f, 0f, .08f);
		Color dark25_2 = com.incors.util.ColorUtils.adjust(dark, 0f, 0f, 0f, -.3f, 0f, -.08f);
		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {dark25_2, dark25, dark},
			new float[] {0.0f, 0.7f, 1.0f}
			);
		background = new com.incors.plaf.GradientColor(dark, grad1);

		shadow = ui.colorScheme.getThemeColor10();
	}
}
