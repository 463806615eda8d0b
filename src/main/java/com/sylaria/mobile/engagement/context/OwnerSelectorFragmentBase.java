/*
 * Attaches a fragment to Hilt during onAttach. The first attach builds a wrapper around the host
 * context via FragmentComponentManager. The lazily made component, cast to OwnerSelectorInjector,
 * then injects this fragment as an OwnerSelectorFragment, only once. getContext, the layout
 * inflater and the default view model factory afterwards return wrapped forms of each.
 */
package com.sylaria.mobile.engagement.context;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class OwnerSelectorFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is created; while false, getContext returns
   * null once the fragment's own context is null.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  OwnerSelectorFragmentBase() {}

  OwnerSelectorFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @SuppressWarnings({"dataflow", "nullness"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second onAttach(Activity) has to supply the activity the existing wrapper belongs to,
    // since the wrapper is never rebuilt; any other activity fails this check.
    Preconditions.checkArgument(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
        + "multiple times with different Context! Hilt Fragments should not be retained.");
    // Both onAttach overloads can run for one attach, so the null check on the wrapper and the
    // injected flag make the repeat do nothing.
    initContextWrapper();
    injectMembers();
  }

  @Override
  @SuppressWarnings({"dataflow", "nullness"})
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectMembers();
  }

  /**
   * Creates the wrapping context once, on the first attach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override

  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach the result is null. After detach it is null again, unless
    // contextReady was set true when the wrapper was made, in which case the old wrapper keeps
    // coming back.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Wraps the default view model factory.
   */
  @Override

  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on the volatile field: createComponentManager runs at most once, even
    // when two threads race into this method.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Override this to set your own component manager
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @SuppressWarnings("unchecked")
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // injected was set beforehand, so reentry, or a retry after a failed inject, never injects
      // twice; the cast demands that the concrete subclass be an OwnerSelectorFragment.
      OwnerSelectorInjector injector = (OwnerSelectorInjector) generatedComponent();
      injector.inject((OwnerSelectorFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SuppressWarnings({"nullness"})
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone receive a context bound to this fragment instead of the
    // plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
