package com.sylaria.mobile.publisher_daltebex.presentation.post_review

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import config.AppConfig

class PostReviewConfig {

    companion object {
        /**
         * Wraps the loader action id from the app config in a navigation direction that carries no
         * arguments.
         */
        fun createLoader(): NavDirections {
            return ActionOnlyNavDirections(AppConfig.imageLoaderConfig)
        }
    }
}
