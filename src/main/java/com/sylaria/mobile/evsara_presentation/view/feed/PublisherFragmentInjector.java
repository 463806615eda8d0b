package com.sylaria.mobile.evsara_presentation.view.feed;

import app.theme.ThemeConfigStore;

/**
 * Injection helpers that assign dependencies straight into package-visible fields of
 * PublisherFragment.
 */
public final class PublisherFragmentInjector {
  public static void setPresenter(final PublisherFragment instance,
      final ThemeConfigStore presenter) {
    // The presenter is stored in the field named themeConfiguration.
    instance.themeConfiguration = presenter;
  }

  public static void setDependencies(final PublisherFragment instance,
      final ThemeConfigStore dependencies) {
    instance.themeConfigStore = dependencies;
  }
}
