/*
 * Hilt base for OnboardingFragment: on attach it wraps the host context with
 * FragmentComponentManager, then injects the fragment once through the component cast to
 * OnboardingFragmentInjector. getContext, the layout inflater and the default ViewModel factory
 * are routed through Hilt helpers, so views and view models built for the fragment resolve its
 * component. The component manager is built lazily and cached, and the context wrapper is built on
 * first need and never reset in this class.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class OnboardingFragmentHiltBase extends Fragment implements GeneratedComponentManager {
    /**
     * Assigned once under componentLock; volatile so the unlocked first check in
     * getComponentManager sees a fully built manager written by another thread.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock;
    private ContextWrapper contextWrapper;
    /**
     * Set only inside ensureContext, so it reads false until the wrapper exists; getContext uses
     * it when the base context is gone.
     */
    private boolean baseContextAvailable;
    private boolean injected;

    OnboardingFragmentHiltBase() {
        componentLock = new Object();
        injected = false;
    }

    OnboardingFragmentHiltBase(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the existing one resolves to this same activity; a
        // reattach to another activity makes checkState throw.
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
    public android.content.Context getContext() {
        // Without a base context, return null unless the flag is set.
        if (super.getContext() == null && !baseContextAvailable) return null;
        // If the base context is null here the flag must be true, which only ensureContext sets,
        // so the cached wrapper is returned even after detach.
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
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt context wrapper so views inflated for this fragment
        // can reach the fragment's component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so if injection throws it is not retried on a later
            // attach.
            injected = true;
            ((OnboardingFragmentInjector) generatedComponent()).inject((OnboardingFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
