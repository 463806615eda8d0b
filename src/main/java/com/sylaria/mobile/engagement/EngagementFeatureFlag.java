package com.sylaria.mobile.engagement;

/**
 * Always reports enabled; no runtime switch exists here.
 */
public final class EngagementFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
