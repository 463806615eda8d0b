/*
 * Supplies the single argument-free action from the upload screen to the result destination, which
 * the upload screen navigates to once it reaches the done state.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_progress

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import daltebex.R

internal class PostUploadFragmentDirections private constructor() {
  public companion object {
    public fun actionToResult(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postUploadFragment_to_result)
  }
}
