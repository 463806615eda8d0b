/*
 * Static setters that write WelcomeActivity's update handler, profile repository and user store
 * fields directly. setUserStore puts an OwnerRepository into the field named userStore, and
 * nothing is null-checked.
 */
package com.sylaria.mobile.login;

import session.ProfileRepository;

import app.identity2.OwnerRepository;

import app.update.AppUpdateHandler;

public final class WelcomeActivityFieldInjector {
  public static void setAppUpdateHandler(WelcomeActivity instance,
      AppUpdateHandler appUpdateHandler) {
    instance.appUpdateHandler = appUpdateHandler;
  }

  public static void setProfileRepository(WelcomeActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void setUserStore(WelcomeActivity instance, OwnerRepository userStore) {
    instance.userStore = userStore;
  }
}
