/*
 * Base for colour themes: a subclass supplies the abstract core colours and their boolean-state
 * variants, and every concrete getter here derives its colour by delegating to one of those or to
 * the shared white and black constants. The numbered slots of AlloyColorScheme are filled from the
 * named getters, so overriding a named colour also changes any slot that reads it. Chains can run
 * several steps; for example getFallbackColorAlt calls getFallbackColor, which calls
 * getFallbackBlackColor, which returns black. The two constants are static, so they are not part
 * of a theme's serialized state.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.plaf.ColorUIResource;

/**
 * Abstract color theme class.  You can override the colors for the theme.
 */
public abstract class AlloyColorTheme implements AlloyColorScheme, Serializable
{
  /**
   * Shared by every theme instance; as ColorUIResource values they count as look-and-feel colours,
   * which Swing replaces when a component's UI is updated.
   */
  protected static final ColorUIResource whiteColor = new ColorUIResource(Color.white);
  protected static final ColorUIResource blackColor = new ColorUIResource(Color.black);

  public abstract ColorUIResource getBaseColor();
  public abstract ColorUIResource getBaseColorState(boolean state);
  public abstract ColorUIResource getLightColorState(boolean state);
  public abstract ColorUIResource getDarkColorState(boolean state);
  public abstract ColorUIResource getLightColor();
  public abstract ColorUIResource getDarkColor();
  public abstract ColorUIResource getBorderColor();
  public abstract ColorUIResource getBorderColorState(boolean state);
  public abstract ColorUIResource getFocusColorState(boolean state);          
  public abstract ColorUIResource getShadowColorState(boolean state);
  public abstract ColorUIResource getFocusColor();    
  public abstract ColorUIResource getShadowColor();
  /**
   * Disabled variants default to the enabled colours, so a subclass overrides them only to give
   * disabled controls a distinct border, focus or shadow.
   */
  public ColorUIResource getDisabledBorderColor() {return getBorderColor();}
  public ColorUIResource getDisabledFocusColor() {return getFocusColor();}
  public ColorUIResource getDisabledBorderColorState(boolean state) {return getBorderColorState(state);}
  public ColorUIResource getDisabledFocusColorState(boolean state) {return getFocusColorState(state);}
  public ColorUIResource getDisabledShadowColorState(boolean state) {return getShadowColorState(state);}
  /**
   * The selection colour defaults to the focus colour, so slots 5 and 6 match until
   * getSelectionColor is overridden.
   */
  public ColorUIResource getSelectionColor() {return getFocusColor();}
  public abstract ColorUIResource getSelectedColor();
  public abstract ColorUIResource getPressedColor();
  public abstract ColorUIResource getHighlightColor();
  /**
   * These return the static constants; overriding them changes slots 14 and 15.
   */
  public ColorUIResource getWhiteColor() {return whiteColor;}
  public ColorUIResource getBlackColor() {return blackColor;}
  public abstract ColorUIResource getTrackColor();
  public abstract ColorUIResource getThumbColor();
  public abstract ColorUIResource getTextColor();
  public abstract ColorUIResource getIconColor();
  public abstract ColorUIResource getControlColor();
  
  /**
   * The default, alternate, hover and pressed variants fall back to their plain colour, so a
   * subclass overrides only the ones that should differ.
   */
  public ColorUIResource getDefaultThumbColor() {return getThumbColor();}
  public ColorUIResource getDefaultTrackColor() {return getTrackColor();}
  /**
   * Resolves through getFallbackBlackColor, so overriding that one method changes
   * getFallbackColor, getFallbackColorAlt and getFallbackHoverColor together.
   */
  public ColorUIResource getFallbackColor() {return getFallbackBlackColor();} 
  public ColorUIResource getWhiteColorAlt() {return whiteColor;}
  public ColorUIResource getFallbackBlackColor() {return blackColor;}
  public ColorUIResource getHighlightColorAlt() {return getHighlightColor();}
  public ColorUIResource getTrackColorAlt() {return getTrackColor();}
  public ColorUIResource getThumbColorAlt() {return getThumbColor();}
  public ColorUIResource getFallbackColorAlt() {return getFallbackColor();}  
  public abstract ColorUIResource getTextColorAlt();
  public ColorUIResource getShadowColorAlt() {return getShadowColor();}  
  public ColorUIResource getFocusColorAlt() {return getFocusColor();}
  /**
   * Forwards to the abstract getTextColorAlt, so overriding that changes both names, while
   * overriding this one leaves getTextColorAlt and slot 17 unchanged.
   */
  public ColorUIResource getTextAltColor() {return getTextColorAlt();}  
  public ColorUIResource getThumbHoverColor() {return getThumbColor();}
  public ColorUIResource getTrackHoverColor() {return getTrackColor();}
  public ColorUIResource getTrackPressedColor() {return getTrackColor();}
  public ColorUIResource getFallbackHoverColor() {return getFallbackColor();}
  public ColorUIResource getHighlightHoverColor() {return getHighlightColor();}
  /**
   * These pass true to the subclass's state getters; what true selects is up to the subclass.
   */
  public ColorUIResource getFocusColorEnabled() {return getFocusColorState(true);}
  public ColorUIResource getBorderColorEnabled() {return getBorderColorState(true);}  
  public ColorUIResource getShadowColorHover() {return getShadowColor();}
  public ColorUIResource getShadowColorPressed() {return getShadowColor();}
  /**
   * These black and white variants return the constants directly rather than calling getBlackColor
   * or getWhiteColor, so overriding those two getters does not reach them.
   */
  public ColorUIResource getBlackColorPressed() {return blackColor;}
  public ColorUIResource getBaseColorAlt() {return getBaseColor();}
  public ColorUIResource getBorderColorAlt() {return getBorderColor();}
  public ColorUIResource getBlackColorDisabled() {return blackColor;}
  public ColorUIResource getBlackColorRollover() {return blackColor;}
  public ColorUIResource getWhiteColorPressed() {return whiteColor;}
  public ColorUIResource getBlackColorSelected() {return blackColor;}

  /**
   * The numbered colours of AlloyColorScheme, each one of the getters above: 1 the title colour,
   * 4 the control colour, 10 the shadow, 13 and 14 the light colours.
   */
  public ColorUIResource getThemeColor1() {return getBaseColor();}
  public ColorUIResource getThemeColor2() {return getDarkColor();}
  public ColorUIResource getThemeColor3() {return getBorderColor();}
  public ColorUIResource getThemeColor4() {return getControlColor();}
  public ColorUIResource getThemeColor5() {return getFocusColor();}
  /**
   * Slot 6 reads getSelectionColor, which defaults to the focus colour used by slot 5.
   */
  public ColorUIResource getThemeColor6() {return getSelectionColor();}
  public ColorUIResource getThemeColor7() {return getSelectedColor();}
  public ColorUIResource getThemeColor8() {return getPressedColor();}
  public ColorUIResource getThemeColor9() {return getHighlightColor();}
  public ColorUIResource getThemeColor10() {return getShadowColor();}
  public ColorUIResource getThemeColor11() {return getTrackColor();}
  public ColorUIResource getThemeColor12() {return getThumbColor();}
  /**
   * Slot 13 is the light colour and slot 14 is white, both read through their getters.
   */
  public ColorUIResource getThemeColor13() {return getLightColor();}
  public ColorUIResource getThemeColor14() {return getWhiteColor();}
  public ColorUIResource getThemeColor15() {return getBlackColor();}
  public ColorUIResource getThemeColor16() {return getTextColor();}
  public ColorUIResource getThemeColor17() {return getTextColorAlt();}
  public ColorUIResource getThemeColor18() {return getIconColor();}
  /**
   * Slot 19 reads getDisabledBorderColor, which defaults to getBorderColor, so slots 3 and 19
   * match unless the disabled getter is overridden.
   */
  public ColorUIResource getThemeColor19() {return getDisabledBorderColor();}
}
