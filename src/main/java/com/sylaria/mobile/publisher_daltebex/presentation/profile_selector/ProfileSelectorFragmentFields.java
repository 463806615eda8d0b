/*
 * Static setters that write each injected dependency directly into a field of the fragment
 * instance.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector;

import app.theme.ThemeConfigStore;
import app.identity2.OwnerRepository;

/**
 * Injects members into {@link ProfileSelectorFragment}
 */
public final class ProfileSelectorFragmentFields {
  public static void injectThemeConfigStore(ProfileSelectorFragment instance, ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }

  /**
   * The repository is stored in the fragment field named userStore.
   */
  public static void injectOwnerRepository(ProfileSelectorFragment instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
