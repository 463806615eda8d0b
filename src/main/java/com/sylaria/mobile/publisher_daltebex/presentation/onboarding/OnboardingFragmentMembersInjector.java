/*
 * Each static setter writes one dependency directly into a field of OnboardingFragment, with no
 * null check, replacing any value already there.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding;

import app.repository.CardMediaSource;

/**
 * Sets the injected fields of OnboardingFragment.
 */
public final class OnboardingFragmentMembersInjector {
    public static void injectAnalytics(OnboardingFragment instance, analytics.FcAnalytics analyticsTracker) {
        instance.fcAnalytics = analyticsTracker;
    }

    /**
     * The CardMediaSource argument is stored in the daltebexRepository field.
     */
    public static void injectOnboardingRepository(OnboardingFragment instance, CardMediaSource daltebexRepository) {
        instance.daltebexRepository = daltebexRepository;
    }

    public static void injectThemeConfigStore(OnboardingFragment instance, app.theme.ThemeConfigStore themeConfigStore) {
        instance.themeConfigStore = themeConfigStore;
    }
}
