package feedresources

import app.R

/**
 * The string ids of the publisher feed.
 */
object PostReviewStrings {
    /**
     * These are resource ids; resolve them with the title and subtitle of the empty feed.
     */
    val emptyFeedTitle = R.string.publisher_empty_feed_title
    val emptyFeedSubtitle = R.string.publisher_empty_feed_subtitle
}
