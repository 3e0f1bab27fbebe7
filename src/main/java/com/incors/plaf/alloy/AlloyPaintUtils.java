package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.List;

import javax.swing.UIManager;

import com.incors.plaf.painter.GradientPainter;

/**
 * Painting and window helpers shared by the Alloy classes.
 */
class AlloyPaintUtils {
	static int counter;
	private static final GradientPainter ARROW_PAINTER = new GradientPainter();

	static void fillRect(Graphics g, Color color, int x, int y, int w, int h) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/**
	 * A one-pixel outline of the box x, y, w, h.
	 */
	static void drawRect(Graphics g, Color color, int x, int y, int w, int h) {
		g.setColor(color);
		g.drawRect(x, y, w - 1, h - 1);
	}

	/**
	 * An arrow in the box, pointing in the SwingConstants direction: the arrow of GradientPainter.
	 */
	static void paintArrow(Graphics g, int x, int y, int w, int h, int direction, Color color, Color second, Color shadow) {
		ARROW_PAINTER.paintArrow(g, x, y, w, h, direction, color, second, shadow);
	}

	static Color getColor(String key) {
		return UIManager.getColor(key);
	}

	static boolean isLeftToRight(Component c) {
		return c.getComponentOrientation().isLeftToRight();
	}

	/**
	 * The text, cut and ended with an ellipsis where it is wider than width.
	 */
	static String clipText(String text, FontMetrics fm, int width) {
		if (fm.stringWidth(text) <= width) {
			return text;
		}
		String clip = "...";
		int available = width - fm.stringWidth(clip);
		int n = 0;
		while (n < text.length() && fm.stringWidth(text.substring(0, n + 1)) <= available) {
			n++;
		}
		return text.substring(0, n) + clip;
	}

	/**
	 * The target takes the source's values.
	 */
	static void copyInsets(Insets target, Insets source) {
		target.set(source.top, source.left, source.bottom, source.right);
	}

	/**
	 * The window's icon image, or null.
	 */
	static Image getWindowIcon(Window window) {
		if (window == null) {
			return null;
		}
		List images = window.getIconImages();
		return images.isEmpty() ? null : (Image) images.get(0);
	}

	/**
	 * Maximized, the frame takes its screen's usable area, so that a maximized undecorated frame
	 * leaves the task bar free.
	 */
	static void updateFrame(Frame frame) {
		GraphicsConfiguration gc = frame.getGraphicsConfiguration();
		Rectangle bounds = gc.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		frame.setMaximizedBounds(new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
			bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom));
	}
}
