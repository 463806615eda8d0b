/*
 * Declares inject(TagManagerFragment); TagManagerFragmentBase casts its component to this type.
 */
package com.sylaria.mobile.engagement.context;

public interface TagManagerFragmentInjector {
  void inject(TagManagerFragment fragment);
}
