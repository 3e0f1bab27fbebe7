package com.incors.plaf;

import java.awt.Color;

/**
 * The colours of one look, set by the subclasses. Only background has a value at first: the
 * base colour.
 */
public class GradientSet {
	public Color background;
	public Color darkBackground;
	public Color alternateBackground;
	public Color reversedBackground;
	public Color shadow;
	public Color shadowGradient;

	public GradientSet(Color base) {
		background = base;
	}
}
