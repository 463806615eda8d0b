package com.sylaria.mobile.cloud;

import android.app.Application;

import generated.GeneratedComponentManager;

import generated.UnsafeCasts;

import managers.ComponentManager;

import managers.ComponentSupplier;

import modules.ApplicationModule;

/**
 * Builds the application-wide component lazily and injects the application once.
 */
public abstract class CloudApplicationBase extends Application implements GeneratedComponentManager {
  private final ComponentManager componentManager =
      new ComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The module gets this application, so the component is built only after the application
          // object exists.
          return DaggerFaceliftComponent.builder()
              .applicationModule(new ApplicationModule(CloudApplicationBase.this))
              .build();
        }
      });

  /**
   * Guards injectIfNecessary so the application is injected at most once.
   */
  private boolean injected = false;

  public final ComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().getGeneratedComponent();
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so a call made again during injection returns early.
      injected = true;
      ((FaceliftCloudApplicationInjector) getGeneratedComponent()).injectFaceliftCloudApplication((FaceliftCloudApplication) UnsafeCasts.<FaceliftCloudApplication>cast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so the fields are already set when the framework
    // starts.
    injectIfNecessary();
    super.onCreate();
  }
}
