/*
 * Each static setter assigns one dependency straight to a field of PostCreatorFragment, with no
 * null check, overwriting the previous value.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator;

import app.identity2.OwnerRepository;

import app.theme.ThemeConfigStore;

/**
 * Sets the injected fields of PostCreatorFragment.
 */
public final class PostCreatorFragmentMembersInjector {
  public static void injectThemeConfigStore(PostCreatorFragment instance, ThemeConfigStore themeConfigStore) {
    instance.themeConfigStore = themeConfigStore;
  }

  /**
   * The OwnerRepository argument is stored in the preferences field.
   */
  public static void injectOwnerRepository(PostCreatorFragment instance, OwnerRepository preferences) {
    instance.preferences = preferences;
  }
}
