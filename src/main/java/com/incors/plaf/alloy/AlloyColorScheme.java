/*
 * Declares nineteen numbered theme colours as ColorUIResource getters, so look-and-feel code can
 * ask a scheme for a colour by slot number without knowing how that colour is chosen.
 * AlloyColorTheme fills every slot by delegating to one of its named colour getters.
 */
package com.incors.plaf.alloy;

import javax.swing.plaf.ColorUIResource;

/** Interface for a color theme.
 */
public interface AlloyColorScheme
{
 public ColorUIResource getThemeColor1();
 public ColorUIResource getThemeColor2();
 public ColorUIResource getThemeColor3();
 public ColorUIResource getThemeColor4();
 public ColorUIResource getThemeColor5();
 public ColorUIResource getThemeColor6();
 public ColorUIResource getThemeColor7();
 public ColorUIResource getThemeColor8();
 public ColorUIResource getThemeColor9();
 public ColorUIResource getThemeColor10();
 public ColorUIResource getThemeColor11();
 public ColorUIResource getThemeColor12();
 public ColorUIResource getThemeColor13();
 public ColorUIResource getThemeColor14();
 public ColorUIResource getThemeColor15();
 public ColorUIResource getThemeColor16();
 public ColorUIResource getThemeColor17();
 public ColorUIResource getThemeColor18();
 public ColorUIResource getThemeColor19();
}
