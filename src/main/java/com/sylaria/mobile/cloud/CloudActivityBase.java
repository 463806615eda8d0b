/*
 * Supplies dependency injection for MainActivity. A lazily created ActivityComponentManager owns
 * the activity's component. A context-available listener, registered in the constructor, casts
 * that component to MainActivityInjector and injects the activity once. onCreate sets up the
 * manager's saved-state handle holders after the superclass has restored state, and onDestroy
 * clears them. Fragments reach the same component through componentManager(), and view models
 * reach it through the default view-model factory.
 */
package com.sylaria.mobile.cloud;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CloudActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in getComponentManager gives other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering here, before onCreate, means the listener is in place when the activity first gets
   * its context.
   */
  CloudActivityBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        CloudActivityBase.this.inject();
      }
    });
  }

  private void initSavedStateHandles() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // The extras are set only while the retained holder is invalid.
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  /** Injects the activity's fields, only on the first call. */
  protected void inject() {
    if (!injected) {
      // Set before injecting so that a repeated call, from the listener or a subclass, skips the
      // cast and the injection.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.<MainActivity>unsafeCast(this));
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
    // Wraps the framework's default factory so that view models can be created from the activity's
    // component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, by which point the context-available listener has already
    // injected the fields.
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Does nothing if initSavedStateHandles never ran or skipped the holder.
    getComponentManager().clearSavedStateHandleHolders();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
