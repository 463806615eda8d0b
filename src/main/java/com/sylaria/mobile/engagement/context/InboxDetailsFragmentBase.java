/*
 * Connects a fragment to Hilt on attach. The first onAttach wraps the host context with
 * FragmentComponentManager. The lazily created component, cast to InboxDetailsInjector, then
 * injects this fragment as an InboxDetails, a single time. getContext, the layout inflater and the
 * default view model factory then return wrapped forms rather than the plain ones.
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

public abstract class InboxDetailsFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Copied from FragmentGetContextFix as the wrapper is built; while false, getContext gives null
   * once the fragment's own context is null.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  InboxDetailsFragmentBase() {}

  InboxDetailsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @SuppressWarnings({"dataflow", "nullness"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A later onAttach(Activity) must pass the same activity the stored wrapper was built for,
    // because the wrapper is never replaced; a different activity fails here.
    Preconditions.checkArgument(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
        + "multiple times with different Context! Hilt Fragments should not be retained.");
    // A single attach can run both onAttach overloads, so the wrapper's null check and the
    // injected flag turn the second pass into a no-op.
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
    // Before the first attach this returns null. After detach it returns null again, unless
    // contextReady was set true at wrapper creation; then the old wrapper is still returned.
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
    // even if two threads get here together.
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
      // injected is already true, so a reentrant call, or a retry after inject throws, cannot
      // inject twice; the cast needs the concrete subclass to be an InboxDetails.
      InboxDetailsInjector injector = (InboxDetailsInjector) generatedComponent();
      injector.inject((InboxDetails) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SuppressWarnings({"nullness"})
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see a context tied to this fragment rather than the plain
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
