/*
 * The single static setter writes the theme store straight into a field of PostUploadFragment,
 * with no null check.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_progress;

import app.theme.ThemeConfigStore;

/**
 * Sets the injected fields of PostUploadFragment.
 */
public final class PostUploadFragmentMembersInjector {
    public static void injectThemeConfigStore(PostUploadFragment instance, ThemeConfigStore themeConfigStore) {
        instance.themeConfigStore = themeConfigStore;
    }
}
