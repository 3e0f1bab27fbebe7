package com.incors.filter;

/**
 * A small blur: each visible pixel becomes the weighted mean of its 3 x 3 neighbourhood (centre 4,
 * sides 2, corners 1). Fully transparent pixels stay so; the edges fade inward.
 */
public class SoftenFilter extends PixelFilter {

	void filterPixels(int[] in, int[] out, int w, int h) {
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (in[y * w + x] >>> 24 == 0) {
					continue;
				}
				// Colours are summed premultiplied by alpha; pixels outside count as transparent.
				int a = 0;
				int r = 0;
				int g = 0;
				int b = 0;
				for (int dy = -1; dy <= 1; dy++) {
					for (int dx = -1; dx <= 1; dx++) {
						int nx = x + dx;
						int ny = y + dy;
						if (nx < 0 || ny < 0 || nx >= w || ny >= h) {
							continue;
						}
						int p = in[ny * w + nx];
						int weight = (dx == 0 ? 2 : 1) * (dy == 0 ? 2 : 1);
						int pa = (p >>> 24) * weight;
						a += pa;
						r += ((p >> 16) & 0xFF) * pa;
						g += ((p >> 8) & 0xFF) * pa;
						b += (p & 0xFF) * pa;
					}
				}
				out[y * w + x] = (a / 16) << 24 | (r / a) << 16 | (g / a) << 8 | (b / a);
			}
		}
	}
}
