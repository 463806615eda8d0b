/*
 * Hilt base for PostReviewFragment: on attach it wraps the host context and injects the fragment
 * once through the component cast to PostReviewFragmentInjector. getContext, the layout inflater
 * and the default ViewModel factory all pass through Hilt helpers so objects built for the
 * fragment resolve its component. The component manager is built lazily under componentLock and
 * cached; the context wrapper is built on first need and kept afterwards.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PostReviewFragmentHiltBase extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the lock-free check in getComponentManager sees a completely built manager once
   * another thread has stored it.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Only ensureContext assigns this, so it is false until the wrapper exists.
   */
  private boolean baseContextAvailable;
  private boolean injected = false;

  PostReviewFragmentHiltBase() {}

  PostReviewFragmentHiltBase(int i) {
    super(i);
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
    ContextWrapper contextWrapper = this.contextWrapper;
    // Accepts a repeat attach only to the activity the existing wrapper resolves to; a different
    // activity fails the check.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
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
    // Returns null when the base context is gone and the flag is unset; the flag can only be true
    // after ensureContext ran, so falling through then returns the cached wrapper.
    if (super.getContext() == null && !baseContextAvailable) {
      return null;
    }
    ensureContext();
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
          // Second check under the lock keeps concurrent first callers from creating two managers.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning with a Hilt context wrapper lets inflated views resolve this fragment's component.
    return onGetLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            onGetLayoutInflater,
            this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies once.
  protected void injectIfNeeded() {
    if (!injected) {
      // Setting the flag before injecting means a failed inject is not retried on a later attach.
      injected = true;
      ((PostReviewFragmentInjector) generatedComponent()).inject((PostReviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
