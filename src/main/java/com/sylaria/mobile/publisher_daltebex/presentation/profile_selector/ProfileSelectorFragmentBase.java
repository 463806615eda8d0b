package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector;

import Bb.b_2;
import Bb.c_2;
import Bb.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import yb.f_2;

public abstract class ProfileSelectorFragmentBase extends Fragment implements b_2 {
  private ContextWrapper componentContext;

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
    // A second attach must bring the same activity the wrapped context was built from, since the
    // wrapper is kept across attaches and never rebuilt.
    c_2.c(wrappedContext == null || f_2.e(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    // Built once per instance, so later calls reuse the first wrapper and flag.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextFixEnabled = ub.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  @Override
  public Context getContext() {
    // Before attach this matches the plain fragment's null, unless the flag read at first attach
    // says to keep returning the wrapper.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return xb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Double-checked lazy creation: the volatile field lets readers skip the lock once it is set,
   * and the lock stops two threads from creating two managers.
   */
  public final f_2 getComponentManager() {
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
    Context inflaterContext = f_2.d(cachedInflater, this);
    // The inflater is cloned over the wrapped context so views inflated here see the same context
    // as getContext.
    return cachedInflater.cloneInContext(inflaterContext);
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  private boolean contextFixEnabled;

  // Injects the dependencies only once, on the first attach
  protected void injectMembers() {
    // Both onAttach overloads can run on one attach, so this flag keeps injection to a single
    // call.
    if (!injected) {
      injected = true;
      ((ProfileSelectorFragmentComponent) c()).inject(((ProfileSelectorFragment) d_2.a(this)));
    }
  }
}
