/*
 * Supplies the navigation directions from the post review destination to the upload destination.
 * publishDirection passes no arguments.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import daltebex.R

class PostReviewConfig {

    companion object {
        fun publishDirection(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_postReviewFragment_to_postUploadFragment)
        }
    }
}
