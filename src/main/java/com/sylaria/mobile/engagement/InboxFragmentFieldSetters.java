/*
 * Static setters that each write one collaborator straight into one field of an InboxFragment,
 * which lets injection code fill the fragment's fields from outside its class. No argument is
 * checked, so a null is stored as given.
 */
package com.sylaria.mobile.engagement;

import app.legacytheme.LegacyThemeConfigurationStore;

import app.identity2.OwnerRepository;
import app.theme.ThemeConfigStore;

public final class InboxFragmentFieldSetters {
  public static void injectLegacyThemeConfigurationStore(InboxFragment instance,
      LegacyThemeConfigurationStore legacyThemeConfigurationStore) {
    instance.legacyThemeConfigurationStore = legacyThemeConfigurationStore;
  }

  public static void injectThemeConfigStore(InboxFragment instance,
      ThemeConfigStore themeConfigurationStore) {
    instance.themeConfigurationStore = themeConfigurationStore;
  }

  /**
   * The OwnerRepository goes into the fragment field named userStore.
   */
  public static void injectOwnerRepository(InboxFragment instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
