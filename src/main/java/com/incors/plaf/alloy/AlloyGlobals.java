package com.incors.plaf.alloy;

/**
 * The theme that the gradient sets read, and the package's flow switches.
 */
class AlloyGlobals {
	/**
	 * The code's own flow switches; both stay 0.
	 */
	static int mode;
	static int flowFlag;

	/**
	 * True when the system property alloy.noGradients is "true": the title stripes are then
	 * painted line by line.
	 */
	static boolean isNoGradientsSystemProperty = SystemProperties.propertyEquals("alloy.noGradients", "true");

	final AlloyColorScheme colorScheme;

	AlloyGlobals(AlloyColorScheme colorScheme) {
		this.colorScheme = colorScheme;
	}
}
