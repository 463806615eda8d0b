package com.sylaria.mobile.publisher_daltebex.presentation.post_review;

/**
 * Injects the dependencies of a PostReviewFragment.
 */
public interface PostReviewFragmentInjector {
  /**
   * Called once per fragment instance, from injectIfNeeded on first attach.
   */
  void inject(PostReviewFragment fragment);
}
