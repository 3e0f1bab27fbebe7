package com.incors.filter;

import java.awt.Color;

/**
 * Gives each pixel the hue and saturation of the tint colour; its brightness and alpha are kept.
 */
public class ColorTintFilter extends PixelFilter {
	private final float hue;
	private final float saturation;

	public ColorTintFilter(Color tint) {
		float[] hsb = Color.RGBtoHSB(tint.getRed(), tint.getGreen(), tint.getBlue(), null);
		this.hue = hsb[0];
		this.saturation = hsb[1];
	}

	void filterPixels(int[] in, int[] out, int w, int h) {
		float[] hsb = new float[3];
		for (int i = 0; i < in.length; i++) {
			int argb = in[i];
			Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, hsb);
			out[i] = (argb & 0xFF000000) | (Color.HSBtoRGB(hue, saturation, hsb[2]) & 0xFFFFFF);
		}
	}
}
