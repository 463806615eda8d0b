/*
 * Hilt base for PostCreatorFragment: attaching wraps the host context and injects the fragment
 * once via the component cast to PostCreatorFragmentInjector. Context lookups, layout inflation
 * and the default ViewModel factory go through Hilt helpers so everything created for this
 * fragment resolves its component. The component manager is created on first use under a lock and
 * cached, while the context wrapper is created on first attach or getContext and kept from then
 * on.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator;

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

public abstract class PostCreatorFragmentHiltBase extends Fragment implements GeneratedComponentManager {
  // Lazily created component manager.
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * Dedicated monitor for the double-checked creation in getComponentManager, so creation never
   * synchronizes on the fragment itself.
   */
  private final Object componentLock = new Object();

  // Lazy holder for the context wrapper.
  private ContextWrapper contextWrapper;

  /**
   * Only ensureContext writes this, so it stays false until the wrapper has been built.
   */
  private boolean baseContextAvailable;
  private boolean injected = false;

  PostCreatorFragmentHiltBase() {
  }

  PostCreatorFragmentHiltBase(int contentLayoutId) {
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
    // Allows a repeat attach only to the activity the existing wrapper already resolves to; any
    // other activity fails the checkState with the message below.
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
    // When the base context is null this is reached only with the flag true, which implies the
    // wrapper was built earlier, so that cached wrapper is returned.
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
          // The second null check inside the lock stops two threads that both passed the outer
          // check from building two managers.
          cachedComponentManager = createComponentManager();
        }
      }
    }

    return cachedComponentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a Hilt context wrapper makes inflated views see this fragment's component
    // rather than only the activity's.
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
      // Setting the flag first means a failing inject call is not attempted again on the next
      // attach.
      injected = true;
      ((PostCreatorFragmentInjector) generatedComponent())
        .inject((PostCreatorFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
