/*
 * Builds the primary gradient set from theme color 4 by deriving eight adjusted variants and
 * arranging them into five gradients. background and alternateBackground share the stops 0.0,
 * 0.25, 0.6 and 1.0, but alternateBackground uses other variants and ends at dark12.
 * reversedBackground starts at light3, the color background ends with. darkBackground runs between
 * two dark variants. shadowGradient runs from a variant of shadow to shadow itself.
 */
package com.incors.plaf.alloy;

import java.awt.Color;

class AlloyPrimaryGradients extends com.incors.plaf.GradientSet {
	private final AlloyGlobals ui;

	public AlloyPrimaryGradients(AlloyGlobals ui) {
		super(ui.colorScheme.getThemeColor4());
		this.ui = ui;

		Color color = background;

		Color light3 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.4f, -.1f, 0f);
		Color light2_5 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, .06f, 0f);
		Color light2 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, .12f, 0f);
		Color light1_5 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, .08f, 0f);
		Color light1 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, 0f, .14f, 0f);
		Color dark12 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.5f, -.12f, 0f);
		Color dark15 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.4f, 0f, -.15f);
		Color dark3 = com.incors.util.ColorUtils.adjust(color, 0f, 0f, 0f, -.7f, 0f, -.3f);

		com.incors.plaf.Gradient grad1 = new com.incors.plaf.Gradient(
			new Color[] {light2, light2_5, color, light3},
			new float[] {0.0f, 0.25f, 0.6f, 1.0f}
			);
		// The four colors pair with the four stops in order: light2 at 0.0, light2_5 at 0.25, the
		// base color at 0.6 and light3 at 1.0.
		background = new com.incors.plaf.GradientColor(color, grad1);

		com.incors.plaf.Gradient grad2 = new com.incors.plaf.Gradient(
			new Color[] {light1, light1_5, color, dark12},
			new float[] {0.0f, 0.25f, 0.6f, 1.0f}
			);
		alternateBackground = new com.incors.plaf.GradientColor(color, grad2);

		com.incors.plaf.Gradient grad3 = new com.incors.plaf.Gradient(
			new Color[] {light3, color, light2_5},
			new float[] {0.0f, 0.7f, 1.0f}
			);
		reversedBackground = new com.incors.plaf.GradientColor(color, grad3);

		com.incors.plaf.Gradient grad5 = new com.incors.plaf.Gradient(
			new Color[] {dark3, dark15},
			new float[] {0.0f, 1.0f}
			);
		darkBackground = new com.incors.plaf.GradientColor(color, grad5);

		shadow = ui.colorScheme.getThemeColor10();
		// dark_shadow is derived from shadow, so it has to be computed after shadow is assigned
		// from theme color 10 on the line above.
		Color dark_shadow = com.incors.util.ColorUtils.adjust(shadow, 0f, 0f, 0f, -.3f, 0f, -.1f);

		com.incors.plaf.Gradient grad4 = new com.incors.plaf.Gradient(
			new Color[] {dark_shadow, shadow},
			new float[] {0.0f, 0.7f}
			);
		shadowGradient = new com.incors.plaf.GradientColor(shadow, grad4);

		if (AlloyGlobals.mode != 0) {
			AlloyPaintUtils.counter++;
		}
	}
}
