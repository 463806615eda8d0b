package com.sylaria.mobile.engagement;

/**
 * Layout ids, named by the hex form of their values; 0x7f0d00da is 2131558618. The entries are not
 * in numeric order, and because the fields are not final their values can be reassigned at
 * runtime, so they are not compile-time constants.
 */
public final class LayoutResourceIds {
  public static int layout_7f0d00da = 2131558618;

  public static int layout_7f0d00de = 2131558622;

  public static int layout_7f0d00df = 2131558623;

  public static int layout_7f0d00e2 = 2131558626;

  public static int layout_7f0d00e4 = 2131558628;

  /**
   * The numbering restarts lower here; the order is not sorted.
   */
  public static int layout_7f0d0020 = 2131558432;

  public static int layout_7f0d0021 = 2131558433;

  public static int layout_7f0d0022 = 2131558434;

  public static int layout_7f0d0025 = 2131558437;

  public static int layout_7f0d0026 = 2131558438;

  public static int layout_7f0d0027 = 2131558439;

  public static int layout_7f0d0028 = 2131558440;

  public static int layout_7f0d002a = 2131558442;

  public static int layout_7f0d002b = 2131558443;

  public static int layout_7f0d002c = 2131558444;

  public static int layout_7f0d003f = 2131558463;

  public static int layout_7f0d005a = 2131558490;

  public static int layout_7f0d005b = 2131558491;

  public static int layout_7f0d005c = 2131558492;

  public static int layout_7f0d005d = 2131558493;

  public static int layout_7f0d005e = 2131558494;

  public static int layout_7f0d005f = 2131558495;

  public static int layout_7f0d0062 = 2131558498;

  public static int layout_7f0d0089 = 2131558537;

  public static int layout_7f0d008a = 2131558538;

  public static int layout_7f0d00ce = 2131558606;

  public static int layout_7f0d00cf = 2131558607;

  public static int layout_7f0d00d2 = 2131558610;

  public static int layout_7f0d00d4 = 2131558612;

  public static int layout_7f0d00d8 = 2131558616;

  public static int layout_7f0d00d9 = 2131558617;
}
