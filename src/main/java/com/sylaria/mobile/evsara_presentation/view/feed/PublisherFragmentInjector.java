/*
 * Two setters each write a ThemeConfigStore into a different PublisherFragment field,
 * themeConfiguration or themeConfigStore. Each field is set independently of the other, so the two
 * may receive different instances.
 */
package com.sylaria.mobile.evsara_presentation.view.feed;

import app.theme.ThemeConfigStore;

public final class PublisherFragmentInjector {
  public static void setThemeConfiguration(final PublisherFragment instance,
      final ThemeConfigStore themeConfiguration) {
    instance.themeConfiguration = themeConfiguration;
  }

  public static void setThemeConfigStore(final PublisherFragment instance,
      final ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }
}
