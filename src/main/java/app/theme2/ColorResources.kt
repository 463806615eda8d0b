/*
 * Holds Android colour resource ids for the inbox cards, network brand colours, sentiment,
 * notices, crop selection and the detail screen's action buttons. Callers resolve each id through
 * their own Context, and several names here share one resource.
 */
package app.theme2

import app.R

// Colour resource ids (colors_theme.xml) that the views and composables look up.
object ColorResources {
    // Inbox card colours (colors_inbox.xml).
    val MESSENGER = R.color.inbox_messenger
    val WHITE = R.color.inbox_white
    val HEADER_BACKGROUND_DARK = R.color.inbox_header_dark
    val SEARCH_HIGHLIGHT = R.color.inbox_search_highlight
    val RECOMMENDED = R.color.inbox_recommended
    val NOT_RECOMMENDED = R.color.inbox_not_recommended
    val SWIPE_ACTIVE_BACKGROUND = R.color.inbox_swipe_active
    val instagramColor = R.color.social_instagram
    val twitterColor = R.color.social_twitter
    val facebookColor = R.color.social_facebook
    val linkedinColor = R.color.social_linkedin
    val youtubeColor = R.color.social_youtube
    /**
     * colorSelected and colorUnselected are the two crop selection states.
     */
    val colorSelected = R.color.theme_crop_selected
    val darkThemeTwColor = R.color.instantpost_tw_dark
    val colorUnselected = R.color.theme_crop_unselected
    /**
     * The sentiment ids give one colour per sentiment plus an inactive one.
     */
    val sentimentPositive = R.color.sentiment_positive
    val sentimentNegative = R.color.sentiment_negative
    val sentimentNeutral = R.color.sentiment_neutral
    val sentimentInactive = R.color.sentiment_inactive
    val searchBackgroundFocused = R.color.theme_search_focused
    val error = R.color.notice_error
    val warning = R.color.notice_warning
    val info = R.color.notice_info
    val success = R.color.notice_success
    val textShadow = R.color.theme_text_shadow
    /**
     * labelShadow and textShadow are the same resource, so changing theme_text_shadow changes
     * both.
     */
    val labelShadow = R.color.theme_text_shadow
    val textOnError = R.color.counter_text_on_error
    /**
     * errorBackground reuses notice_error, the same id as error above.
     */
    val errorBackground = R.color.notice_error
    val warningText = R.color.counter_warning_text
    // The detail screen's active action buttons (colors_context.xml).
    val activeForeground = R.color.context_active_foreground
    val resolvedBackground = R.color.context_resolved_background
}
