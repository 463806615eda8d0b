/*
 * Builds the navigation directions that the post creator screen hands to its nav controller, with
 * one companion factory per destination action. Actions without data are wrapped in
 * ActionOnlyNavDirections. The two actions that carry data use private data classes whose
 * arguments getter builds a new Bundle on every read. The receiving screens read these values back
 * by the exact key strings written here.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import daltebex.R

internal class PostCreatorFragmentDirections private constructor() {
  /**
   * Packs its single flag under the key showLimitedOptions. As a data class, two instances with
   * the same flag compare equal.
   */
  private data class ActionPostCreatorFragmentToContentTemplateFragment(
    public val showLimitedOptions: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_postCreatorFragment_to_contentTemplateFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showLimitedOptions", this.showLimitedOptions)
        return result
      }
  }

  private data class ActionPostCreatorFragmentToOnboardingFragment(
    public val presetCaption: String? = null,
    public val presetAsset: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_postCreatorFragment_to_onboardingFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Either string may be null, and putString still writes the key, so both keys are present
        // even when they hold no value.
        result.putString("presetCaption", this.presetCaption)
        result.putString("presetAsset", this.presetAsset)
        return result
      }
  }

  public companion object {
    /** On to the review of the post. */
    public fun toTemplate(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postCreatorFragment_to_postReviewFragment)

    public fun toProfileSelector(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postCreatorFragment_to_profileSelectorFragment)

    public fun actionToContentTemplate(showLimitedOptions: Boolean): NavDirections =
        ActionPostCreatorFragmentToContentTemplateFragment(showLimitedOptions)

    public fun actionToOnboarding(
      presetCaption: String?,
      presetAsset: String?,
    ): NavDirections = ActionPostCreatorFragmentToOnboardingFragment(presetCaption, presetAsset)

    public fun actionToDraft(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postCreatorFragment_to_draft)

    public fun actionToPublished(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postCreatorFragment_to_published)
  }
}
