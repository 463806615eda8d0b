package com.sylaria.mobile.engagement.context;

import analytics.FcAnalytics;

/**
 * Field setters used during injection.
 */
public final class TemplateSelectorFieldInjector {
  /**
   * This stores the given tracker on the fragment's tracker field, despite the parameter name.
   */
  public static void injectSelectorProvider(TemplateSelectorFragment instance,
      FcAnalytics selectorProvider) {
    instance.analyticsTracker = selectorProvider;
  }
}
