/*
 * Exposes one constant switch through a static method that callers read directly.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review;

public final class PostReviewFeatureFlags {

    /** Always returns {@code true}. */
    public static boolean provide() {
        return true;
    }
}
