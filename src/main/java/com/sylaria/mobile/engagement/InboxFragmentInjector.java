/*
 * A one-method contract that fills the dependencies of the given InboxFragment in place.
 */
package com.sylaria.mobile.engagement;

public interface InboxFragmentInjector {
  void inject(final InboxFragment instance);
}
