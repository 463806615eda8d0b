/*
 * Content-template switch; isEnabled always returns true.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

public final class ContentTemplateFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
