/*
 * Wraps NavActions.create so callers get NavDirections from a post id, which defaults to -1, and a
 * manual-network flag, which defaults to false.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import androidx.navigation.NavDirections
import app.nav.NavActions

class FeedNavigation {

    companion object {
        fun createRoute(
            postId: Int = -1,
            preferrManualNetwork: Boolean = false
        ): NavDirections = NavActions.create(
            postId,
            preferrManualNetwork
        )
    }
}
