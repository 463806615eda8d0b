/*
 * Hilt base for the dialog fragment PostUploadFragment: attaching wraps the host context and then
 * injects the fragment once through the component cast to PostUploadFragmentInjector. getContext,
 * layout inflation and the default ViewModel factory are routed through Hilt helpers so the
 * dialog's views and view models resolve its component. The component manager is created lazily
 * under a lock and cached, and the context wrapper is created on first need and never reset in
 * this class.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_progress;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PostUploadFragmentHiltBase extends DialogFragment implements GeneratedComponentManager {
  // Lazily created component manager.
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * Private monitor used only for the double-checked creation in getComponentManager.
   */
  private final Object componentLock = new Object();

  // Lazy holder for the context wrapper.
  private ContextWrapper contextWrapper;

  /**
   * Written solely by ensureContext, so it is false until the wrapper exists and then keeps its
   * first value.
   */
  private boolean baseContextAvailable;
  private boolean injected = false;

  PostUploadFragmentHiltBase() {
  }

  PostUploadFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach is accepted only when the existing wrapper resolves to this activity;
    // attaching to a different activity makes checkState throw.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a base context, return null unless the flag is set.
    if (super.getContext() == null && !baseContextAvailable) {
      return null;
    }
    ensureContext();
    // If the base context is null this line is reached only with the flag true, which
    // ensureContext set earlier, so the already built wrapper is returned.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          // Rechecked inside the lock so two threads that both saw null build only one manager.
          cachedComponentManager = createComponentManager();
        }
      }
    }

    return cachedComponentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt context wrapper so views inflated for the dialog can
    // reach its component.
    return baseLayoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /**
   * Creates the component manager for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies once.
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so an exception from inject is not followed by another
      // attempt on a later attach.
      injected = true;
      ((PostUploadFragmentInjector) generatedComponent())
        .inject((PostUploadFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
