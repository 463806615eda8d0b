/*
 * Connects a PublisherFragment to its Hilt component. Attaching creates a context wrapper bound to
 * this fragment, and then injectFragment obtains the component from a lazily built
 * FragmentComponentManager, casts it to PublisherFragmentEntryPoint and injects the concrete
 * fragment a single time. The same wrapped context is returned by getContext and is used by the
 * layout inflater, so every lookup from this fragment resolves against one component.
 */
package com.sylaria.mobile.evsara_presentation.view.feed;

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

public abstract class PublisherFragmentBase extends Fragment implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to a single run per instance, even when both onAttach variants call
   * injectFragment.
   */
  private boolean injected;

  private ContextWrapper componentContext;

  /**
   * True when the get-context fix flag is disabled; getContext then returns the stored wrapper
   * even after the fragment loses its host context.
   */
  private boolean contextInitialized;

  /**
   * Package-private constructors restrict subclasses of this base to the same package.
   */
  PublisherFragmentBase() {
    super();
    injected = false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  PublisherFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Because the wrapper is created only on first attach, a later attach to a different activity
    // would keep a stale context; this check throws IllegalStateException in that case.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  // Creates the wrapped context only once per fragment instance.
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless the fix flag is disabled, in which case it returns
    // the wrapper created at first attach.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Get the ComponentManager that manages this fragment's component.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus the second check inside the lock ensure that only one manager is
    // ever created, even under concurrent first calls.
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapped context, so views inflated for this fragment see the
    // same component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Creates a new ComponentManager to manage the component.
   * <p>
   * Override this method to implement custom logic.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Setting the flag before calling inject keeps an attach that re-enters during injection
      // from running it again.
      injected = true;
      ((PublisherFragmentEntryPoint) generatedComponent()).inject((PublisherFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
