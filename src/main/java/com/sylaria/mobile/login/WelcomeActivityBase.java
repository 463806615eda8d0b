/*
 * Gives WelcomeActivity its injected fields. The constructor registers a context-available
 * listener that casts the activity component to WelcomeActivityInjector and injects once. That
 * component comes from an ActivityComponentManager created lazily under a lock. After the
 * superclass onCreate, the manager's saved-state handle holders are initialised, but only when the
 * application is itself a generated component manager, and onDestroy releases them. Fragments find
 * the component through componentManager(), and view models find it through the wrapped default
 * factory.
 */
package com.sylaria.mobile.login;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class WelcomeActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until the first getComponentManager call; volatile so that the unlocked null check reads
   * a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Records that inject has run. Nothing resets it, so each instance is injected at most once.
   */
  private boolean injected = false;

  WelcomeActivityBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        WelcomeActivityBase.this.inject();
      }
    });
  }

  private void initSavedStateHandles() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // The holder takes this activity's creation extras while it has none.
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  /** Injects the activity's fields, only on the first call. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WelcomeActivityInjector) generatedComponent()).injectWelcomeActivity((WelcomeActivity) UnsafeCasts.<WelcomeActivity>unsafeCast(this));
    }
  }

  /** The fragments' component managers find the activity's component through this. */
  @Override
  public final GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Does nothing if onCreate skipped the holders.
    getComponentManager().clearSavedStateHandleHolders();
  }

  public final ActivityComponentManager getComponentManager() {
    // The check outside the lock skips synchronisation once the manager exists. The second check
    // inside the lock stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply another manager; getComponentManager calls it at most
   * once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
