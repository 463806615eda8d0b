package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

/**
 * Marks the view model of the content templates as one the app component builds (its view-model key).
 */
public final class FeatureFlagsAlias {
  /**
   * This always returns true; nothing changes the result.
   */
  public static boolean provide() {
    return true;
  }
}
