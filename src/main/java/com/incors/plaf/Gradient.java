package com.incors.plaf;

import java.awt.Color;

/**
 * The stops of a shading: colors[i] at fractions[i], the fractions rising from 0 to at most 1.
 */
public class Gradient {
	final Color[] colors;
	final float[] fractions;

	public Gradient(Color[] colors, float[] fractions) {
		this.colors = colors;
		this.fractions = fractions;
	}
}
