package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

import Cb.d_2;

import app.repository.CardSource;

public final class ContentTemplateModule implements d_2 {
    /**
     * Builds a new view model on every call; no instance is cached here.
     */
    static public ContentTemplateViewModel provideViewModel(CardSource repository) {
        return new ContentTemplateViewModel(repository);
    }
}
