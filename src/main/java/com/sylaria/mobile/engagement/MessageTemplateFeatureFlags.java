/*
 * A fixed flag: provide returns true on every call and takes no input.
 */
package com.sylaria.mobile.engagement;

public final class MessageTemplateFeatureFlags {
  public static boolean provide() {
    return true;
  }
}
