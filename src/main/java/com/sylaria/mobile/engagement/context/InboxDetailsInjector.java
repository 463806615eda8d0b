/*
 * Declares inject(InboxDetails); InboxDetailsFragmentBase casts its component to this type.
 */
package com.sylaria.mobile.engagement.context;

public interface InboxDetailsInjector {
  void inject(InboxDetails fragment);
}
