package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints the grip of a divider: a field of dots, each a highlight pixel with a dark one below
 * and to the right of it.
 */
class AlloyGripPainter {

	/**
	 * Paints the grip in the bounds. A null background leaves the bounds unfilled. A grip that
	 * is not raised has the two colours swapped, so it looks pressed in.
	 */
	static void paintGrip(Graphics g, Color background, Color dark, Color highlight, Rectangle bounds,
			boolean raised) {
		if (background != null) {
			g.setColor(background);
			g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		Color first = raised ? highlight : dark;
		Color second = raised ? dark : highlight;
		// One dot every 3 pixels each way; a dot needs 2x2 pixels inside the bounds.
		for (int y = bounds.y; y + 2 <= bounds.y + bounds.height; y += 3) {
			for (int x = bounds.x; x + 2 <= bounds.x + bounds.width; x += 3) {
				g.setColor(first);
				g.fillRect(x, y, 1, 1);
				g.setColor(second);
				g.fillRect(x + 1, y + 1, 1, 1);
			}
		}
	}
}
