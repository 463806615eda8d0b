package app.review

import app.R

/** The string ids of the review screen's profile list. */
object PostReviewStrings {
    /**
     * A string id; resolve it with stringResource or a Context.
     */
    val noProfiles = R.string.postreview_no_profiles
}
