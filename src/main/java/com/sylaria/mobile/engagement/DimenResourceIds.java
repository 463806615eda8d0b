/*
 * Two fixed integer dimension ids, plus one read from R.dimen at class initialization.
 */
package com.sylaria.mobile.engagement;

public final class DimenResourceIds {
  public static int dimen_7f07005d = 2131165277;

  public static int dimen_7f0700be = 2131165374;

  public static int AUTHOR_MARGIN = R.dimen.inbox_author_margin;
}
