package x6

import app.R

/**
 * The marks of a post set's publish mode in the feed.
 */
object PostReviewIcons {
    val instant = R.drawable.publisher_ic_instant
    val publisher = R.drawable.publisher_ic_publisher
    val checkIcon = R.drawable.publisher_ic_check
    /**
     * These are drawable resource ids, not drawables; resolve them through a context.
     */
    val illustration = R.drawable.publisher_share_illustration
}
