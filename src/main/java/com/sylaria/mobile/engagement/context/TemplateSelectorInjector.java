/*
 * Declares inject(TemplateSelectorFragment), called at most once per fragment from
 * TemplateSelectorFragmentBase.injectMembers.
 */
package com.sylaria.mobile.engagement.context;

public interface TemplateSelectorInjector {
  void inject(TemplateSelectorFragment fragment);
}
