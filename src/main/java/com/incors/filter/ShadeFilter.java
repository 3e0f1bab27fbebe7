package com.incors.filter;

/**
 * Shades the edges of an image: a pixel gets lighter where the pixel at the light offset is more
 * transparent than itself, and darker where the pixel at the shade offset is. Alpha is kept.
 */
public class ShadeFilter extends PixelFilter {
	private final int lightX;
	private final int lightY;
	private final int shadeX;
	private final int shadeY;

	public ShadeFilter(int lightX, int lightY, int shadeX, int shadeY) {
		this.lightX = lightX;
		this.lightY = lightY;
		this.shadeX = shadeX;
		this.shadeY = shadeY;
	}

	void filterPixels(int[] in, int[] out, int w, int h) {
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int argb = in[y * w + x];
				int alpha = argb >>> 24;
				if (alpha == 0) {
					continue;
				}
				// Up to 40% toward white or black, in step with the drop in alpha.
				float light = .4f * Math.max(0, alpha - alphaAt(in, w, h, x + lightX, y + lightY)) / 255f;
				float shade = .4f * Math.max(0, alpha - alphaAt(in, w, h, x + shadeX, y + shadeY)) / 255f;
				int rgb = alpha << 24;
				for (int shift = 0; shift < 24; shift += 8) {
					float c = (argb >> shift) & 0xFF;
					c += (255 - c) * light;
					c -= c * shade;
					rgb |= Math.round(c) << shift;
				}
				out[y * w + x] = rgb;
			}
		}
	}

	private static int alphaAt(int[] in, int w, int h, int x, int y) {
		return x < 0 || y < 0 || x >= w || y >= h ? 0 : in[y * w + x] >>> 24;
	}
}
