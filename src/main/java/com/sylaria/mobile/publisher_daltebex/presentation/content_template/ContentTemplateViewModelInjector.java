/*
 * Sets a ContentTemplateViewModel's userStore field after construction, separately from its
 * constructor argument.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

import app.identity2.OwnerRepository;

public final class ContentTemplateViewModelInjector {
    public static void injectUserStore(ContentTemplateViewModel instance, OwnerRepository userStore) {
        instance.userStore = userStore;
    }
}
