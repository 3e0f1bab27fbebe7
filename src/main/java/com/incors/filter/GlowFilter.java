/*
 * Maps each visible pixel's hue, saturation and brightness linearly and keeps its alpha.
 */
package com.incors.filter;

import java.awt.Color;

/**
 * Maps hue, saturation and brightness of each pixel to offset + value * scale. Alpha is kept.
 */
public class GlowFilter extends PixelFilter {
	private final float hueOffset;
	private final float hueScale;
	private final float saturationOffset;
	private final float saturationScale;
	private final float brightnessOffset;
	private final float brightnessScale;

	public GlowFilter(float hueOffset, float hueScale, float saturationOffset, float saturationScale,
			float brightnessOffset, float brightnessScale) {
		this.hueOffset = hueOffset;
		this.hueScale = hueScale;
		this.saturationOffset = saturationOffset;
		this.saturationScale = saturationScale;
		this.brightnessOffset = brightnessOffset;
		this.brightnessScale = brightnessScale;
	}

	void filterPixels(int[] in, int[] out, int w, int h) {
		float[] hsb = new float[3];
		for (int i = 0; i < in.length; i++) {
			int argb = in[i];
			// Fully transparent pixels are skipped; out already holds their original value.
			if (argb >>> 24 == 0) {
				continue;
			}
			Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, hsb);
			// Hue is not clamped, because Color.HSBtoRGB uses only its fractional part; offset 0.5
			// and hue 0.75 give 1.25, which acts as 0.25. Saturation and brightness are clamped to
			// 0..1.
			int rgb = Color.HSBtoRGB(hueOffset + hsb[0] * hueScale,
					clamp(saturationOffset + hsb[1] * saturationScale),
					clamp(brightnessOffset + hsb[2] * brightnessScale));
			out[i] = (argb & 0xFF000000) | (rgb & 0xFFFFFF);
		}
	}

	private static float clamp(float value) {
		return Math.max(0f, Math.min(1f, value));
	}
}
