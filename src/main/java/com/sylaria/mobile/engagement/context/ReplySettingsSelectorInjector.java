/*
 * Declares inject(ReplySettingsSelector), called at most once per fragment from
 * ReplySettingsSelectorFragmentBase.injectMembers.
 */
package com.sylaria.mobile.engagement.context;

public interface ReplySettingsSelectorInjector {
  void inject(ReplySettingsSelector fragment);
}
