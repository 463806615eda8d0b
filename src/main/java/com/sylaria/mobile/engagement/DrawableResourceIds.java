package com.sylaria.mobile.engagement;

/**
 * Values are mutable statics, so any reassignment changes every later lookup.
 */
public final class DrawableResourceIds {
  public static int drawable_7f0801e4 = 2131231204;

  public static int drawable_7f0801e5 = 2131231205;

  public static int drawable_7f0801e6 = 2131231206;

  public static int drawable_7f080210 = 2131231248;

  public static int drawable_7f080245 = 2131231301;
}
