/*
 * Two static setters write an FcAnalytics tracker and an OwnerRepository into a
 * ReplySettingsSelector's fields, storing exactly what each call passes.
 */
package com.sylaria.mobile.engagement.context;

import app.identity2.OwnerRepository;
import analytics.FcAnalytics;

public final class ReplySettingsSelectorFieldInjector {
  public static void injectTracker(ReplySettingsSelector instance, FcAnalytics tracker) {
    instance.tracker = tracker;
  }

  public static void injectUserStore(ReplySettingsSelector instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
