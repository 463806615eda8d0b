/*
 * Assigns the given OwnerRepository to an OwnerSelectorFragment's userStore field, with no checks.
 */
package com.sylaria.mobile.engagement.context;

import app.identity2.OwnerRepository;

public final class OwnerSelectorFieldInjector {
  public static void injectUserStore(OwnerSelectorFragment instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
