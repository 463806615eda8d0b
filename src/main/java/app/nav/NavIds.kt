package app.nav

import app.R

/** Navigation ids of the publisher tab. */
object NavIds {
    /**
     * Navigating with this action works only while publisherFragment is the current destination.
     */
    val actionToPostDetails = R.id.action_publisherFragment_to_postDetailsFragment
}
