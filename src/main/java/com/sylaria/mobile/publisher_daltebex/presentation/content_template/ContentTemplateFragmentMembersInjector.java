package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

import analytics.FcAnalytics;

import app.theme.ThemeConfigStore;

public final class ContentTemplateFragmentMembersInjector {
  /**
   * Assigns the fields directly; no null check is done on the injected values.
   */
  public static void setFactory(ContentTemplateFragment instance, FcAnalytics factory) {
    instance.analytics = factory;
  }

  public static void setRouter(ContentTemplateFragment instance, ThemeConfigStore router) {
    instance.themeConfigStore = router;
  }
}
