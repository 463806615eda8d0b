/*
 * Builds a new ContentTemplateViewModel from the given CardSource on every call.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template;


import app.repository.CardSource;

public final class ContentTemplateModule {
    static public ContentTemplateViewModel provideViewModel(CardSource repository) {
        return new ContentTemplateViewModel(repository);
    }
}
