/*
 * Wires a fragment into Hilt at attach time. The first onAttach builds a wrapper over the host
 * context through FragmentComponentManager. The lazily built component, cast to
 * TemplateSelectorInjector, then injects this fragment as a TemplateSelectorFragment, only once.
 * getContext, the layout inflater and the default view model factory then hand out wrapped forms
 * instead of the plain ones.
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

public abstract class TemplateSelectorFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix at wrapper creation; while false, getContext returns null
   * once the fragment's own context is null.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TemplateSelectorFragmentBase() {}

  TemplateSelectorFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @SuppressWarnings({"dataflow", "nullness"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat onAttach(Activity) must pass the activity the kept wrapper was built for, since the
    // wrapper is never rebuilt; any other activity fails here.
    Preconditions.checkArgument(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
        + "multiple times with different Context! Hilt Fragments should not be retained.");
    // A single attach can reach both onAttach overloads, so the wrapper's null check and the
    // injected flag make the second pass do nothing.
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
    // Before the first attach this yields null. After detach it yields null again, unless
    // contextReady was set true when the wrapper was made; then the old wrapper is returned.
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
    // Double-checked locking on the volatile field, so createComponentManager runs at most once
    // even when two threads race here.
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
      // injected was set first, so a reentrant call, or a retry after inject throws, cannot inject
      // twice; the cast requires the concrete subclass to be a TemplateSelectorFragment.
      TemplateSelectorInjector injector = (TemplateSelectorInjector) generatedComponent();
      injector.inject((TemplateSelectorFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SuppressWarnings({"nullness"})
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context bound to this fragment instead of the plain
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
