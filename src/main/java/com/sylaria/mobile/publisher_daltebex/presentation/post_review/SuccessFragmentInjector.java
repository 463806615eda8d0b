package com.sylaria.mobile.publisher_daltebex.presentation.post_review;

/**
 * Injects the dependencies of a SuccessFragment.
 */
public interface SuccessFragmentInjector {
    /**
     * Called once per fragment instance, from injectIfNeeded on first attach.
     */
    void inject(SuccessFragment fragment);
}
