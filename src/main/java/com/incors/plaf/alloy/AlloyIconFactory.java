package com.incors.plaf.alloy;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads the Alloy images and hands out the icons of the UI defaults. Each call makes new icons,
 * which read their colours from the UI defaults when they first paint.
 */
class AlloyIconFactory {
	/**
	 * An image named relative to this package, as "icons/....png".
	 */
	static ImageIcon loadIcon(String name) {
		return new ImageIcon(AlloyIconFactory.class.getResource(name));
	}

	static Icon getCheckBoxIcon() {
		return new AlloyButtonIcon("icons/CheckBox", "CheckBox", 13, 13);
	}

	static Icon getRadioButtonIcon() {
		return new AlloyButtonIcon("icons/RadioButton", "RadioButton", 13, 13);
	}

	static Icon getHorizontalSliderThumbIcon() {
		return new SliderThumbIcon(false, false);
	}

	static Icon getVerticalSliderThumbIcon() {
		return new SliderThumbPairIcon(null);
	}

	static Icon getTreeCollapsedIcon() {
		return new TreeCollapseIcon(null);
	}
}
