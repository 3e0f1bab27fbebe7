package com.incors.plaf.painter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.SwingConstants;

import com.incors.util.ColorUtils;

/**
 * Paints arrows filled with a shading from top to bottom.
 */
public class GradientPainter {

	/**
	 * Paints a solid triangle pointing in direction (a SwingConstants compass value), as large as
	 * fits into w - 1 by h - 1 and centred there. The shadow, when not null, is the same triangle
	 * one pixel right and down. The fill runs from color at the arrow's top to second at its bottom;
	 * without second it ends 30% nearer black.
	 */
	public void paintArrow(Graphics g, int x, int y, int w, int h, int direction, Color color,
			Color second, Color shadow) {
		boolean vertical = direction == SwingConstants.NORTH || direction == SwingConstants.SOUTH;
		// size rows or columns, the widest of them 2 * size - 1 pixels across
		int across = vertical ? w - 1 : h - 1;
		int along = vertical ? h - 1 : w - 1;
		int size = Math.min((across + 1) / 2, along);
		if (size <= 0) {
			return;
		}
		int ax = x + (vertical ? across - 2 * size + 1 : along - size) / 2;
		int ay = y + (vertical ? along - size : across - 2 * size + 1) / 2;
		if (shadow != null) {
			g.setColor(shadow);
			fillArrow(g, ax + 1, ay + 1, size, direction);
		}
		if (second == null) {
			second = ColorUtils.adjust(color, 0f, 0f, 0f, 0f, 0f, -.3f);
		}
		g.setColor(color);
		if (g instanceof Graphics2D) {
			int bottom = ay + (vertical ? size : 2 * size - 1);
			((Graphics2D) g).setPaint(new GradientPaint(0, ay, color, 0, bottom, second));
		}
		fillArrow(g, ax, ay, size, direction);
	}

	private static void fillArrow(Graphics g, int x, int y, int size, int direction) {
		for (int i = 0; i < size; i++) {
			// i counts from the tip
			int from = size - 1 - i;
			int length = 2 * i + 1;
			if (direction == SwingConstants.NORTH) {
				g.fillRect(x + from, y + i, length, 1);
			} else if (direction == SwingConstants.SOUTH) {
				g.fillRect(x + from, y + size - 1 - i, length, 1);
			} else if (direction == SwingConstants.WEST) {
				g.fillRect(x + i, y + from, 1, length);
			} else {
				g.fillRect(x + size - 1 - i, y + from, 1, length);
			}
		}
	}
}
