/*
 * Static setters that assign each injected dependency directly to a MainActivity field, so those
 * fields need package or wider visibility. The setters do no null checks. Several setter names
 * differ from the field they write.
 */
package com.sylaria.mobile.cloud;

import session.ProfileRepository;

import app.legacytheme.LegacyThemeConfigurationStore;

import app.identity2.OwnerRepository;

import app.integrations.AppIntegrationRepository;

import app.theme.ThemeConfigStore;

import app.update.AppUpdateHandler;

import analytics.FcAnalytics;

import logging.LoggerUserIdentifier;

import navigation.NavigationEvents;

public final class MainActivityFieldInjector {
  public static void setAppIntegrationsRepository(MainActivity instance,
      AppIntegrationRepository appIntegrationsRepository) {
    instance.appIntegrationsRepository = appIntegrationsRepository;
  }

  public static void setAppUpdateHandler(MainActivity instance, AppUpdateHandler appUpdateHandler) {
    instance.appUpdateHandler = appUpdateHandler;
  }

  public static void setProfileRepository(MainActivity instance,
      ProfileRepository profileRepository) {
    // The ProfileRepository is stored in the field named credentialsStore, not in a field named
    // after the setter.
    instance.credentialsStore = profileRepository;
  }

  public static void setFcAnalytics(MainActivity instance, FcAnalytics fcAnalytics) {
    instance.fcAnalytics = fcAnalytics;
  }

  /**
   * A NavigationEvents instance is stored in navigationState.
   */
  public static void setNavigationState(MainActivity instance, NavigationEvents navigationState) {
    instance.navigationState = navigationState;
  }

  public static void setLegacyThemeConfigurationStore(MainActivity instance,
      LegacyThemeConfigurationStore legacyThemeConfigurationStore) {
    instance.legacyThemeConfigurationStore = legacyThemeConfigurationStore;
  }

  public static void setLoggerUserIdentifier(MainActivity instance,
      LoggerUserIdentifier loggerUserIdentifier) {
    instance.loggerUserIdentifier = loggerUserIdentifier;
  }

  /**
   * The ThemeConfigStore, a different type from the legacy store above, goes into
   * themeConfigurationStore.
   */
  public static void setThemeConfigurationStore(MainActivity instance,
      ThemeConfigStore themeConfigurationStore) {
    instance.themeConfigurationStore = themeConfigurationStore;
  }

  /**
   * An OwnerRepository is stored as userStore.
   */
  public static void setUserStore(MainActivity instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
