/*
 * Holds colour ids as static ints that are not final: three integer literals fixed in the source,
 * and three read from R.color when the class first initializes.
 */
package com.sylaria.mobile.engagement;

public final class ColorResourceIds {
  public static int color_7f060389 = 2131100553;

  public static int color_7f06038a = 2131100554;

  public static int color_7f06038b = 2131100555;

  // Named colours of the inbox search header (colors_inbox.xml).
  public static int legacySearchBackground = R.color.inbox_legacy_search_background;

  public static int legacySearchBackgroundFocused = R.color.inbox_legacy_search_focused;

  public static int searchBackground = R.color.inbox_search_background;
}
