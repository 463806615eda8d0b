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

/**
 * Static setters that assign each injectable field of a MainActivity, one per field.
 */
public final class MainActivityFieldInjector {
  /**
   * The parameter and field names do not match the declared types, so go by the type when wiring a
   * value.
   */
  public static void setNavigator(MainActivity instance, AppIntegrationRepository navigator) {
    instance.appIntegrationsRepository = navigator;
  }

  public static void setSessionManager(MainActivity instance, AppUpdateHandler sessionManager) {
    instance.appUpdateHandler = sessionManager;
  }

  public static void setProfileRepository(MainActivity instance,
      ProfileRepository profileRepository) {
    instance.credentialsStore = profileRepository;
  }

  /**
   * Takes an FcAnalytics even though the field is called accountStore.
   */
  public static void setAccountStore(MainActivity instance, FcAnalytics accountStore) {
    instance.fcAnalytics = accountStore;
  }

  public static void setMediaUploader(MainActivity instance, NavigationEvents mediaUploader) {
    instance.navigationState = mediaUploader;
  }

  public static void setScheduler(MainActivity instance, LegacyThemeConfigurationStore scheduler) {
    instance.legacyThemeConfigurationStore = scheduler;
  }

  /**
   * Takes a LoggerUserIdentifier even though the field is called analytics.
   */
  public static void setAnalytics(MainActivity instance,
      LoggerUserIdentifier analytics) {
    instance.loggerUserIdentifier = analytics;
  }

  public static void setPreferences(MainActivity instance, ThemeConfigStore preferences) {
    instance.themeConfigurationStore = preferences;
  }

  /**
   * Takes an OwnerRepository even though the field is called featureFlags.
   */
  public static void setFeatureFlags(MainActivity instance, OwnerRepository featureFlags) {
    instance.userStore = featureFlags;
  }
}
