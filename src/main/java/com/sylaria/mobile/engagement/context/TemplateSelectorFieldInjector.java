/*
 * Writes the given FcAnalytics instance into a TemplateSelectorFragment's analyticsTracker field,
 * exactly as passed, without checks.
 */
package com.sylaria.mobile.engagement.context;

import analytics.FcAnalytics;

public final class TemplateSelectorFieldInjector {
  public static void injectAnalyticsTracker(TemplateSelectorFragment instance,
      FcAnalytics analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
