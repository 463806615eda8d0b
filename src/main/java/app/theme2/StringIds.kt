package app.theme2

import app.R

// String ids that the engagement views read.
object StringIds {
    // Inbox card glyphs and the swipe actions' labels (strings_inbox.xml).
    val MESSENGER_ICON = R.string.inbox_messenger_icon
    val FACEBOOK_LIKED_ICON = R.string.inbox_facebook_liked_icon
    val LIKED_ICON = R.string.inbox_liked_icon
    /**
     * defaultMode and defaultTab hold the swipe's flag and resolve labels.
     */
    val defaultMode = R.string.inbox_swipe_flag
    val defaultTab = R.string.inbox_swipe_resolve
    val shares = R.string.inbox_shares_icon
    val sentimentPositive = R.string.engagement_sentiment_positive
    val sentimentNegative = R.string.engagement_sentiment_negative
    val sentimentNeutral = R.string.engagement_sentiment_neutral
    // The detail screen's action labels (strings_context.xml).
    val like = R.string.context_like
    val facebookLike = R.string.context_facebook_like
    val resolve = R.string.context_resolve
    val flag = R.string.context_flag
    /**
     * likeLabel, flagLabel and resolveLabel are the same ids as like, flag and resolve.
     */
    val likeLabel = R.string.context_like
    val flagLabel = R.string.context_flag
    val resolveLabel = R.string.context_resolve
}
