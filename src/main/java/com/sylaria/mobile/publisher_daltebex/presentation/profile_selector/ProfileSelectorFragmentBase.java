/*
 * Wraps the host context in a component context on attach, then injects the fragment's members
 * through a lazily built FragmentComponentManager. getContext, the layout inflater and the default
 * ViewModel factory all go through that component machinery. initContext runs on whichever comes
 * first, attach or getContext.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ProfileSelectorFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Built once and then kept; null until the first attach or getContext call.
   */
  private ContextWrapper componentContext;

  /**
   * Both onAttach overloads call injectMembers, so this flag keeps injection to one call per
   * instance.
   */
  private boolean injected = false;

  ProfileSelectorFragmentBase() {
  }

  ProfileSelectorFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A first attach (wrapper still null) or a repeat attach to the same activity passes; any
    // other activity fails the check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    // Later calls keep the first wrapper, which is why onAttach checks the activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context and the flag is false; otherwise it returns the
    // wrapper.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cachedInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the clone get a context that can reach this fragment's component.
    Context inflaterContext = FragmentComponentManager.createContextWrapper(cachedInflater, this);
    return cachedInflater.cloneInContext(inflaterContext);
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean contextFixEnabled;

  // Injects the dependencies only once, on the first attach
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before inject, so a throwing inject is not retried on a later attach.
      injected = true;
      ((ProfileSelectorFragmentComponent) generatedComponent()).inject(((ProfileSelectorFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
}
