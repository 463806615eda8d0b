package com.sylaria.mobile.engagement;

import legacytheme.LegacyThemeConfigStore;

import app.identity2.OwnerRepository;
import app.theme.ThemeConfigStore;

/**
 * Assigns injected dependencies straight to InboxFragment fields, which therefore cannot be
 * private.
 */
public final class InboxFragmentFieldSetters {
  public static void injectFirstDependency(InboxFragment _instance,
      LegacyThemeConfigStore instance) {
    _instance.legacyThemeConfigurationStore = instance;
  }

  public static void injectSecondDependency(InboxFragment _instance,
      ThemeConfigStore instance) {
    _instance.themeConfigurationStore = instance;
  }

  public static void injectThirdDependency(InboxFragment _instance, OwnerRepository instance) {
    // The OwnerRepository lands in the field named userStore.
    _instance.userStore = instance;
  }
}
