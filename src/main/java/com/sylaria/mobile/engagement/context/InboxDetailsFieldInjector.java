/*
 * Static setters assign a ThemeConfigStore and an OwnerRepository directly into an InboxDetails
 * instance's fields, storing whatever each call passes, null included.
 */
package com.sylaria.mobile.engagement.context;

import app.identity2.OwnerRepository;
import app.theme.ThemeConfigStore;

public final class InboxDetailsFieldInjector {
  public static void injectThemeConfigurationStore(InboxDetails instance,
      ThemeConfigStore themeConfigurationStore) {
    instance.themeConfigurationStore = themeConfigurationStore;
  }

  public static void injectUserStore(InboxDetails instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
