/*
 * Builds a header gradient set whose background starts at theme color 1, passes the variant light1
 * at 0.3 and ends at the variant light3 at 1.0. shadow is theme color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyHeaderGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyHeaderGradients(AlloyGlobals aui) {
		super(aui.colorScheme.getThemeColor1());
		ui = aui;

		Color color = background;
		Color light3 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.2f, 0f, -.17f);
		Color light1 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, 0f, .03f);

		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {color, light1, light3},
			new float[] {0.0f, 0.3f, 1.0f}
			);
		background = new com.incors.plaf.GradientColor(color, grad1);

		shadow = ui.colorScheme.getThemeColor10();
	}
}
