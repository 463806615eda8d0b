/*
 * Builds the navigation action that opens the post creator, carrying an optional preset caption
 * and asset. The companion factory wraps both values in a private NavDirections whose arguments
 * getter packs them into a new Bundle on each read.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import navigation.ActionIds

public class ActionToPostCreatorFragmentDirections private constructor() {
  private data class ActionToPostCreatorFragment(
    public val presetCaption: String? = null,
    public val presetAsset: String? = null,
  ) : NavDirections {
    public override val actionId: Int = ActionIds.actionToPostCreatorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Null values are still written, so both keys are present in the Bundle even when a value
        // is absent.
        result.putString("presetCaption", this.presetCaption)
        result.putString("presetAsset", this.presetAsset)
        return result
      }
  }

  public companion object {
    public fun actionToPostCreator(presetCaption: String? = null, presetAsset: String? = null):
        NavDirections = ActionToPostCreatorFragment(presetCaption, presetAsset)
  }
}
