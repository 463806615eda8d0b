package com.sylaria.mobile.engagement;

import app.legacytheme.LegacyThemeConfigurationStore;

import app.identity2.OwnerRepository;
import app.theme.ThemeConfigStore;

/**
 * Assigns injected dependencies straight to InboxFragment fields, which therefore cannot be
 * private.
 */
public final class InboxFragmentFieldSetters {
  public static void injectAppContextStore(InboxFragment _instance,
      LegacyThemeConfigurationStore instance) {
    _instance.legacyThemeConfigurationStore = instance;
  }

  public static void injectThemeConfigStore(InboxFragment _instance,
      ThemeConfigStore instance) {
    _instance.themeConfigurationStore = instance;
  }

  public static void injectOwnerRepository(InboxFragment _instance, OwnerRepository instance) {
    // The OwnerRepository lands in the field named userStore.
    _instance.userStore = instance;
  }
}
