/*
 * Declares the one injection method that the fragment base calls after casting its generated
 * component to this type.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.profile_selector;

public interface ProfileSelectorFragmentComponent {
  void inject(ProfileSelectorFragment fragment);
}
