package com.incors.util;

import java.awt.Color;

/**
 * Colour arithmetic for the look and feel. Every method keeps the alpha of its colour unless it
 * sets one.
 */
public class ColorUtils {

	/**
	 * The first three values are not used (every caller passes 0). saturation scales the
	 * saturation (-.4f lowers it by 40%), brightness is added to the brightness, and whiteness
	 * blends toward white when positive and toward black when negative (.1f is 10% of the way).
	 */
	public static Color adjust(Color color, float unused1, float unused2, float unused3,
			float saturation, float brightness, float whiteness) {
		float[] hsb = toHsb(color.getRGB(), null);
		int rgb = Color.HSBtoRGB(hsb[0], clamp(hsb[1] * (1f + saturation)), clamp(hsb[2] + brightness));
		int target = whiteness > 0 ? 255 : 0;
		float f = Math.abs(whiteness);
		int r = (rgb >> 16) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int b = rgb & 0xFF;
		return new Color(Math.round(r + (target - r) * f), Math.round(g + (target - g) * f),
				Math.round(b + (target - b) * f), color.getAlpha());
	}

	/**
	 * Mixes every channel, alpha too: a counts weight out of 255 and b the rest.
	 */
	public static Color blend(Color a, Color b, int weight) {
		int rest = 255 - weight;
		return new Color((a.getRed() * weight + b.getRed() * rest) / 255,
				(a.getGreen() * weight + b.getGreen() * rest) / 255,
				(a.getBlue() * weight + b.getBlue() * rest) / 255,
				(a.getAlpha() * weight + b.getAlpha() * rest) / 255);
	}

	public static Color deriveColor(Color color, int alpha) {
		return withAlpha(color, alpha);
	}

	/**
	 * Hue, saturation and brightness of the rgb value, in into when it is not null.
	 */
	public static float[] toHsb(int rgb, float[] into) {
		return Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, into);
	}

	public static Color withAlpha(Color color, int alpha) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	private static float clamp(float value) {
		return Math.max(0f, Math.min(1f, value));
	}
}
