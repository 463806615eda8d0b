package resources

import app.R

/** The string ids of the review and success screens. */
object PostReviewStrings {
    /**
     * The success screen's strings follow the review screen's.
     */
    val primaryButtonLabel = R.string.postreview_primary_button
    val publishedMessageFormat = R.string.postreview_published_message
    val draftSavedMessage = R.string.postreview_draft_saved_message
    val successSubtitle = R.string.postreview_success_subtitle
    val createAnotherButton = R.string.postreview_create_another
    val doneButton = R.string.postreview_done
    /**
     * The hint and the illustration below fill an empty media area.
     */
    val noMediaHint = R.string.postreview_no_media_hint
    /**
     * The link's label text.
     */
    val dalteBexWebsiteLink = R.string.postreview_website_link
}

/** The art of the review screen. */
object Res {
    val emptyMediaIllustration = R.drawable.postreview_empty_media
}
