/*
 * Exposes one constant switch through a static method that callers read directly.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding;

public final class OnboardingFeatureFlags {

    /** Always returns {@code true}. */
    public static boolean provide() {
        return true;
    }
}
