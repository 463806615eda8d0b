/*
 * Holds one non-final static int, themeRes, set to 2132213760.
 */
package com.sylaria.mobile.engagement;

public final class ThemeIds {
  public static int themeRes = 2132213760;
}
