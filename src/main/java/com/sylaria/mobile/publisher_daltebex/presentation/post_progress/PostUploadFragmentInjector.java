package com.sylaria.mobile.publisher_daltebex.presentation.post_progress;

/**
 * Injects the dependencies of a PostUploadFragment.
 */
public interface PostUploadFragmentInjector {
    /**
     * Called once per fragment instance, from injectIfNeeded on first attach.
     */
    void inject(PostUploadFragment fragment);
}
