package com.sylaria.mobile.engagement;

/**
 * Each field name carries the hex form of its integer value, for example 0x7f060389 is 2131100553.
 */
public final class ColorResourceIds {
  public static int color_7f060389 = 2131100553;

  public static int color_7f06038a = 2131100554;

  public static int color_7f06038b = 2131100555;
}
