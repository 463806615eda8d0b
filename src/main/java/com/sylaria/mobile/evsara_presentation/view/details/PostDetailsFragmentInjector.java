/*
 * Writes the given ThemeConfigStore directly into the fragment's themeConfigStore field, replacing
 * any earlier value.
 */
package com.sylaria.mobile.evsara_presentation.view.details;

import app.theme.ThemeConfigStore;

public final class PostDetailsFragmentInjector {
  public static void setThemeConfigStore(final PostDetailsFragment instance,
      final ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }
}
