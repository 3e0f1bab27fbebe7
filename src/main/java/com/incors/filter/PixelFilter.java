package com.incors.filter;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Draws an image into a new ARGB image of the same size and lets the subclass change its pixels.
 */
abstract class PixelFilter {

	public Image filter(Image image) {
		// ImageIcon waits until a toolkit image has loaded, so its size is known.
		Image loaded = new ImageIcon(image).getImage();
		int w = loaded.getWidth(null);
		int h = loaded.getHeight(null);
		if (w <= 0 || h <= 0) {
			return image;
		}
		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		result.getGraphics().drawImage(loaded, 0, 0, null);
		int[] in = result.getRGB(0, 0, w, h, null, 0, w);
		int[] out = in.clone();
		filterPixels(in, out, w, h);
		result.setRGB(0, 0, w, h, out, 0, w);
		return result;
	}

	/**
	 * in holds the ARGB pixels row by row; out starts as a copy of them and gets the result.
	 */
	abstract void filterPixels(int[] in, int[] out, int w, int h);
}
