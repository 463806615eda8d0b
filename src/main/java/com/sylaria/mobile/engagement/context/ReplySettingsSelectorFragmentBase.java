/*
 * Binds a fragment to Hilt at attach. The first onAttach wraps the host context through
 * FragmentComponentManager. The component, built lazily and cast to ReplySettingsSelectorInjector,
 * then injects this fragment as a ReplySettingsSelector, once per instance. getContext, the layout
 * inflater and the default view model factory then give out wrapped versions instead of the plain
 * ones.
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

public abstract class ReplySettingsSelectorFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix together with the wrapper; while false, getContext returns null
   * whenever the fragment's own context is null.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ReplySettingsSelectorFragmentBase() {}

  ReplySettingsSelectorFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @SuppressWarnings({"dataflow", "nullness"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated onAttach(Activity) must use the activity the kept wrapper was made for, because
    // the wrapper is never rebuilt; a different activity makes this check fail.
    Preconditions.checkArgument(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
        + "multiple times with different Context! Hilt Fragments should not be retained.");
    // One attach may pass through both onAttach overloads, so the wrapper's null check and the
    // injected flag leave the second pass with nothing to do.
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
    // Before the first attach this gives null. After detach it gives null again, unless
    // contextReady was set true at wrapper creation; then it keeps handing back the old wrapper.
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
    // Double-checked locking on the volatile field ensures createComponentManager runs at most
    // once, even when two threads race here.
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
      // injected is set before this point, so a reentrant call, or a retry after inject throws,
      // cannot inject twice; the cast requires the concrete subclass to be a
      // ReplySettingsSelector.
      ReplySettingsSelectorInjector injector = (ReplySettingsSelectorInjector) generatedComponent();
      injector.inject((ReplySettingsSelector) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SuppressWarnings({"nullness"})
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context bound to this fragment, not the plain host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
