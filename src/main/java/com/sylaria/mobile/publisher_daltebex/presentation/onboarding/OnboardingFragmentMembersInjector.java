package com.sylaria.mobile.publisher_daltebex.presentation.onboarding;

import data.InstantpostRepository;

/**
 * Sets the injected fields of OnboardingFragment.
 */
public final class OnboardingFragmentMembersInjector {
    /**
     * Each setter assigns one field on the fragment; the injector calls them during inject.
     */
    public static void injectV(OnboardingFragment instance, analytics.AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * The field must be non-private and in this package for this assignment to compile.
     */
    public static void injectX(OnboardingFragment instance, InstantpostRepository daltebexRepository) {
        instance.daltebexRepository = daltebexRepository;
    }

    public static void injectW(OnboardingFragment instance, app.theme.ThemeConfigStore themeConfigStore) {
        instance.themeConfigStore = themeConfigStore;
    }
}
