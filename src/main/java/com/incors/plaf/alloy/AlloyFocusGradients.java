/*
 * Builds the focus gradient set from theme color 4. background and alternateBackground both run
 * through an adjusted variant, the base color and a second variant, with stops at 0.0, 0.3 and 1.0
 * and at 0.1, 0.4 and 1.0. darkBackground keeps the unadjusted base color and shadow is theme
 * color 10.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyFocusGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyFocusGradients(final AlloyGlobals aui) {
		super(aui.colorScheme.getThemeColor4());
		ui = aui;

		final Color color = background;

		final Color white = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, .02f, .1f);
		final Color dark = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.6f, 0f, -.15f);
		final com.incors.plaf.Gradient grad2 = new com.incors.plaf.Gradient(new Color[] {
			white, color, dark
		}, new float[] {
			0.0f, 0.3f, 1.0f
		});

		background = new com.incors.plaf.GradientColor(color, grad2);
			darkBackground = color;

			shadow = ui.colorScheme.getThemeColor10();

			final com.incors.plaf.Gradient grad3 = new com.incors.plaf.Gradient(new Color[] {
				white, color, dark
			}, new float[] {
				0.1f, 0.4f, 1.0f
			});

			alternateBackground = new com.incors.plaf.GradientColor(color, grad3);
	}
}
