package publisher.resources

import app.R

/** The labels of the review screen's publish-mode row. */
object PostReviewStrings {
    /**
     * Draft and instant are the two choices the row labels.
     */
    val draftLabel = R.string.instantpost_draft
    val instantLabel = R.string.instantpost_instant
}

/** The icons of the review screen's publish-mode row. */
object PostReviewIcons {
    /**
     * Leading mode icon, then the chevron that opens the choice.
     */
    val postTypeIcon = R.drawable.instantpost_ic_schedule
    val chevronIcon = R.drawable.postreview_ic_chevron
}
