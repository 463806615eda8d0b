package com.sylaria.mobile.engagement;

/**
 * Always reports enabled; callers can never take the disabled path.
 */
public final class EngagementModuleFlag {
  public static boolean isEnabled() {
    return true;
  }
}
