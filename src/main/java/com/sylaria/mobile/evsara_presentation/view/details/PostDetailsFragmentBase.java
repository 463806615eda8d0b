/*
 * Connects a PostDetailsFragment to its Hilt component. On attach, the fragment builds a context
 * wrapper tied to itself, then asks the lazily created FragmentComponentManager for the component,
 * casts it to PostDetailsFragmentEntryPoint and injects the concrete fragment once. getContext and
 * the layout inflater both hand out wrapped contexts, so lookups made from this fragment reach the
 * same component.
 */
package com.sylaria.mobile.evsara_presentation.view.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PostDetailsFragmentBase extends Fragment implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectFragment so the fragment is injected at most once, however many onAttach calls
   * arrive.
   */
  private boolean injected;

  private ContextWrapper componentContext;

  /**
   * Holds whether the get-context fix flag is disabled; when true, getContext keeps returning the
   * wrapper even after the host context is gone.
   */
  private boolean contextInitialized;

  /**
   * Both constructors are package-private, so only classes in this package can extend this base.
   */
  PostDetailsFragmentBase() {
    super();
    injected = false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  PostDetailsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is built only once, so attaching to a different activity would leave it pointing
    // at the old one; this check throws IllegalStateException instead.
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
    // Returns null while detached unless the fix flag was disabled, in which case the wrapper
    // built at first attach is returned.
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
    // Double-checked locking on the volatile field creates the manager at most once, even when
    // threads race on first access.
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
    // Cloning the inflater onto a wrapped context lets views inflated for this fragment resolve
    // the same component.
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
      // The flag is set before inject is called, so an attach that re-enters during injection does
      // not inject a second time.
      injected = true;
      ((PostDetailsFragmentEntryPoint) generatedComponent()).inject((PostDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
