/*
 * Each static setter writes one dependency directly into a field of SuccessFragment, with no null
 * check, replacing any value already there.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review;

import analytics.FcAnalytics;

import profileusage.ProfileUsageRepository;

import app.theme.ThemeConfigStore;

/**
 * Sets the injected fields of SuccessFragment.
 */
public final class SuccessFragmentMembersInjector {
    /**
     * The FcAnalytics argument is stored in the appConfig field.
     */
    public static void injectAnalytics(SuccessFragment instance, FcAnalytics appConfig) {
        instance.appConfig = appConfig;
    }

    /**
     * The ProfileUsageRepository argument is stored in the profileRepository field.
     */
    public static void injectProfileUsageRepository(SuccessFragment instance, ProfileUsageRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectThemeConfigStore(SuccessFragment instance, ThemeConfigStore themeConfigStore) {
        instance.themeConfigStore = themeConfigStore;
    }
}
