/*
 * Builds and holds the application-wide component. The manager's supplier builds a
 * DaggerFaceliftComponent around an ApplicationContextModule for this application. onCreate casts
 * that component to FaceliftCloudApplicationInjector and fills FaceliftCloudApplication's fields
 * before Application.onCreate runs.
 */
package com.sylaria.mobile.cloud;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class CloudApplicationBase extends Application implements GeneratedComponentManager {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerFaceliftComponent.builder()
              .applicationModule(new ApplicationContextModule(CloudApplicationBase.this))
              .build();
        }
      });

  private boolean injected = false;

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before the cast, so a second call skips injection even if the first one threw.
      injected = true;
      ((FaceliftCloudApplicationInjector) generatedComponent()).injectFaceliftCloudApplication((FaceliftCloudApplication) UnsafeCasts.<FaceliftCloudApplication>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
