/*
 * provide() returns true on every call and reads no state or input.
 */
package com.sylaria.mobile.engagement;

public final class FeatureFlags {
  public static boolean provide() {
    return true;
  }
}
