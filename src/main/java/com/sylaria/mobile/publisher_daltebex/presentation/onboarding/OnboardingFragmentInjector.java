package com.sylaria.mobile.publisher_daltebex.presentation.onboarding;

/**
 * Injects the dependencies of an OnboardingFragment.
 */
public interface OnboardingFragmentInjector {
    /**
     * Called once per fragment instance, from injectIfNeeded on first attach.
     */
    void inject(OnboardingFragment fragment);
}
