/*
 * Declares inject(OwnerSelectorFragment); OwnerSelectorFragmentBase casts its component to this.
 */
package com.sylaria.mobile.engagement.context;

public interface OwnerSelectorInjector {
  void inject(OwnerSelectorFragment fragment);
}
