/*
 * Assigns injected analytics and theme config directly to a ContentTemplateFragment's fields, so
 * those fields must be accessible from this package.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

import analytics.FcAnalytics;

import app.theme.ThemeConfigStore;

public final class ContentTemplateFragmentMembersInjector {
  public static void setAnalytics(ContentTemplateFragment instance, FcAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void setThemeConfigStore(ContentTemplateFragment instance, ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }
}
