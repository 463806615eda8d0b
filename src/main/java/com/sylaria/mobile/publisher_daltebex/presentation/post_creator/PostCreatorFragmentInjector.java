package com.sylaria.mobile.publisher_daltebex.presentation.post_creator;

/**
 * Injects the dependencies of a PostCreatorFragment.
 */
public interface PostCreatorFragmentInjector {
  /**
   * Called once per fragment instance, from injectIfNeeded on first attach.
   */
  void inject(PostCreatorFragment fragment);
}
