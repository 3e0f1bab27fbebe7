/*
 * Supplies fixed colours for AlloyLookAndFeel's no-argument constructor. Eight shared
 * ColorUIResource constants serve every getter, so several getters hand back the same instance.
 * The focus colour is also the selected colour, the shadow is also the pressed colour, and the
 * disabled grey is also the track colour and the disabled border. White and black come from
 * superclass constants, not from fields here.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/**
 * The colours of AlloyLookAndFeel when the caller gives no theme: grey controls under blue titles.
 * Each state getter gives its colour when the state is true (enabled) and a grey otherwise.
 */
class AlloyDefaultTheme extends AlloyColorTheme {
	private static final ColorUIResource base = new ColorUIResource(112, 146, 190);
	private static final ColorUIResource light = new ColorUIResource(236, 242, 250);
	private static final ColorUIResource dark = new ColorUIResource(64, 64, 64);
	private static final ColorUIResource border = new ColorUIResource(120, 120, 120);
	private static final ColorUIResource focus = new ColorUIResource(150, 180, 230);
	private static final ColorUIResource shadow = new ColorUIResource(128, 128, 128);
	private static final ColorUIResource control = new ColorUIResource(224, 224, 224);
	/**
	 * The one grey that every state getter returns for false, so a disabled base, border, focus or
	 * shadow all look the same; for example, getBorderColorState(false) gives (176, 176, 176), not
	 * the border grey (120, 120, 120).
	 */
	private static final ColorUIResource disabled = new ColorUIResource(176, 176, 176);

	public ColorUIResource getBaseColor() {return base;}
	public ColorUIResource getBaseColorState(boolean state) {return state ? base : disabled;}
	public ColorUIResource getLightColorState(boolean state) {return state ? light : disabled;}
	public ColorUIResource getDarkColorState(boolean state) {return state ? dark : disabled;}
	public ColorUIResource getLightColor() {return light;}
	public ColorUIResource getDarkColor() {return dark;}
	public ColorUIResource getBorderColor() {return border;}
	public ColorUIResource getBorderColorState(boolean state) {return state ? border : disabled;}
	public ColorUIResource getFocusColorState(boolean state) {return state ? focus : disabled;}
	public ColorUIResource getShadowColorState(boolean state) {return state ? shadow : disabled;}
	public ColorUIResource getFocusColor() {return focus;}
	public ColorUIResource getShadowColor() {return shadow;}
	public ColorUIResource getDisabledBorderColor() {return disabled;}
	public ColorUIResource getSelectedColor() {return focus;}
	public ColorUIResource getPressedColor() {return shadow;}
	/**
	 * Highlight and alternate text both return the same inherited constant.
	 */
	public ColorUIResource getHighlightColor() {return whiteColor;}
	public ColorUIResource getTrackColor() {return disabled;}
	public ColorUIResource getThumbColor() {return control;}
	public ColorUIResource getTextColor() {return blackColor;}
	public ColorUIResource getIconColor() {return dark;}
	public ColorUIResource getControlColor() {return control;}
	public ColorUIResource getTextColorAlt() {return whiteColor;}
}
