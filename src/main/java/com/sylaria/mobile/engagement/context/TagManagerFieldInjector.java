/*
 * Writes the given OwnerRepository into a TagManagerFragment's userStore field, with no checks.
 */
package com.sylaria.mobile.engagement.context;

import app.identity2.OwnerRepository;

public final class TagManagerFieldInjector {
  public static void injectUserStore(TagManagerFragment instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
