package com.incors.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;

import com.incors.util.ColorUtils;

/**
 * A colour with the base's RGB that paints the stops of its gradient. The state colours are
 * derived from it once, on first use, and shade the same way.
 */
public class GradientColor extends Color implements ShadedPainter {
	private final Gradient gradient;
	private GradientColor pressedColor;
	private GradientColor rolloverColor;
	private GradientColor disabledColor;
	private GradientColor inactiveColor;

	public GradientColor(Color base, Gradient gradient) {
		super(base.getRGB(), true);
		this.gradient = gradient;
	}

	public Color getNormalColor() {
		return this;
	}

	public Color getActiveColor() {
		return this;
	}

	/**
	 * Darker.
	 */
	public Color getPressedColor() {
		if (pressedColor == null) {
			pressedColor = derive(0f, -.15f);
		}
		return pressedColor;
	}

	/**
	 * Lighter.
	 */
	public Color getRolloverColor() {
		if (rolloverColor == null) {
			rolloverColor = derive(0f, .2f);
		}
		return rolloverColor;
	}

	/**
	 * Faded: less saturated and nearer white.
	 */
	public Color getDisabledColor() {
		if (disabledColor == null) {
			disabledColor = derive(-.5f, .4f);
		}
		return disabledColor;
	}

	/**
	 * Greyer.
	 */
	public Color getInactiveColor() {
		if (inactiveColor == null) {
			inactiveColor = derive(-.7f, 0f);
		}
		return inactiveColor;
	}

	public void paint(Graphics g, int x, int y, int w, int h) {
		fill(g, x, y, w, h, x, y + h);
	}

	public void paintVertical(Graphics g, int x, int y, int w, int h) {
		fill(g, x, y, w, h, x + w, y);
	}

	/**
	 * Shades from x, y to endX, endY; a Graphics without paints gets the flat colour.
	 */
	private void fill(Graphics g, int x, int y, int w, int h, int endX, int endY) {
		if (w <= 0 || h <= 0) {
			return;
		}
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			Paint old = g2.getPaint();
			g2.setPaint(new LinearGradientPaint(x, y, endX, endY, gradient.fractions, gradient.colors));
			g2.fillRect(x, y, w, h);
			g2.setPaint(old);
		} else {
			g.setColor(this);
			g.fillRect(x, y, w, h);
		}
	}

	private GradientColor derive(float saturation, float whiteness) {
		Color[] colors = new Color[gradient.colors.length];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = ColorUtils.adjust(gradient.colors[i], 0f, 0f, 0f, saturation, 0f, whiteness);
		}
		return new GradientColor(ColorUtils.adjust(this, 0f, 0f, 0f, saturation, 0f, whiteness),
				new Gradient(colors, gradient.fractions));
	}
}
