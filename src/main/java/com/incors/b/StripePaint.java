package com.incors.b;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Arrays;

/**
 * Paints its colours one pixel row each, downward from the top of the filled shape, and starts
 * again after the last one.
 */
public class StripePaint implements Paint {
	private final int[] colors;
	private final boolean hasAlpha;

	/**
	 * argb holds one colour per row; without hasAlpha the colours are opaque.
	 */
	public StripePaint(int[] argb, boolean hasAlpha) {
		this.colors = new int[argb.length];
		for (int i = 0; i < argb.length; i++) {
			colors[i] = hasAlpha ? argb[i] : argb[i] | 0xFF000000;
		}
		this.hasAlpha = hasAlpha;
	}

	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
			AffineTransform xform, RenderingHints hints) {
		return new StripeContext(xform.createTransformedShape(userBounds).getBounds().y);
	}

	public int getTransparency() {
		return hasAlpha ? TRANSLUCENT : OPAQUE;
	}

	private class StripeContext implements PaintContext {
		private final int top;

		StripeContext(int top) {
			this.top = top;
		}

		public void dispose() {
		}

		public ColorModel getColorModel() {
			return ColorModel.getRGBdefault();
		}

		public Raster getRaster(int x, int y, int w, int h) {
			WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
			int[] row = new int[w];
			for (int j = 0; j < h; j++) {
				int i = (y + j - top) % colors.length;
				Arrays.fill(row, colors[i < 0 ? i + colors.length : i]);
				raster.setDataElements(0, j, w, 1, row);
			}
			return raster;
		}
	}
}
