package commonresources

import app.R

/**
 * Labels shared by lists.
 */
object CommonStrings {
    /**
     * This is the publisher's scroll-to-top string under a shared name.
     */
    val scrollToTopLabel = R.string.publisher_scroll_to_top
}
