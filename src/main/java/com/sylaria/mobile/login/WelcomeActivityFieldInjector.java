package com.sylaria.mobile.login;

import session.ProfileRepository;

import app.identity2.OwnerRepository;

import app.update.AppUpdateHandler;

/**
 * Static setters for the fields of WelcomeActivity; a subset of those on MainActivity.
 */
public final class WelcomeActivityFieldInjector {
  /**
   * sessionManager takes an AppUpdateHandler, so go by the type when wiring.
   */
  public static void setSessionManager(WelcomeActivity instance,
      AppUpdateHandler sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void setProfileRepository(WelcomeActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * featureFlags takes an OwnerRepository.
   */
  public static void setFeatureFlags(WelcomeActivity instance, OwnerRepository featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
