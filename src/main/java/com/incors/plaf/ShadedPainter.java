package com.incors.plaf;

import java.awt.Graphics;

/**
 * A background that paints its own shading instead of a flat fill.
 */
public interface ShadedPainter {

	/**
	 * Shades from top to bottom.
	 */
	void paint(Graphics g, int x, int y, int w, int h);

	/**
	 * Shades from left to right, for components laid out vertically.
	 */
	void paintVertical(Graphics g, int x, int y, int w, int h);
}
