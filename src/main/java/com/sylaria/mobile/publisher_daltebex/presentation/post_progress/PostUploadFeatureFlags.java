/*
 * Exposes one constant switch through a static method that callers read directly.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_progress;

public final class PostUploadFeatureFlags {

    /** Always returns {@code true}. */
    public static boolean provide() {
        return true;
    }
}
