/*
 * One fixed string id, and one plurals id from R.plurals that has to be resolved with a quantity.
 */
package com.sylaria.mobile.engagement;

public final class StringResourceIds {
  public static int string_7f120006 = 2131886086;

  public static int searchResultCount = R.plurals.inbox_search_result_count;
}
