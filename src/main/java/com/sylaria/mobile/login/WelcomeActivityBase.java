package com.sylaria.mobile.login;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import generated.GeneratedComponentManager;

import generated.UnsafeCasts;

import contextaware.ContextAvailableListener;

import managers.ActivityComponentManager;

import managers.ViewModelLifecycle;

import viewmodels.ViewModelFactories;

/**
 * Base for WelcomeActivity, mirroring CloudActivityBase but injecting through
 * WelcomeActivityInjector.
 */
public abstract class WelcomeActivityBase extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * volatile so that double-checked locking publishes a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Not synchronized; it relies on injection happening on the main thread.
   */
  private boolean injected = false;

  /**
   * The listener is registered at construction so injection happens before onCreate.
   */
  WelcomeActivityBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        WelcomeActivityBase.this.inject();
      }
    });
  }

  private void initSavedStateHandles() {
    // Skips this when the application does not provide a generated component.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getViewModelLifecycle();
      // The extras are set only while the lifecycle is active.
      if (savedStateHandleHolder.isActive()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Injects the activity's fields, only on the first call. */
  protected void inject() {
    // Setting the flag first stops a repeated callback from injecting twice.
    if (!injected) {
      injected = true;
      ((WelcomeActivityInjector) getGeneratedComponent()).injectWelcomeActivity((WelcomeActivity) UnsafeCasts.<WelcomeActivity>cast(this));
    }
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().getGeneratedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can get their dependencies.
    return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
  }

  private ViewModelLifecycle savedStateHandleHolder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run after super.onCreate, once the creation extras exist.
    super.onCreate(savedInstanceState);

    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate skipped the assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking means concurrent callers share one manager.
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
   * Override to supply a different manager; it is called at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
