package app.theme2

import app.R

// Colour resource ids (colors_theme.xml) that the views and composables look up.
object ColorResources {
    val instagramColor = R.color.social_instagram
    val twitterColor = R.color.social_twitter
    val facebookColor = R.color.social_facebook
    val linkedinColor = R.color.social_linkedin
    val youtubeColor = R.color.social_youtube
    val colorSelected = R.color.theme_crop_selected
    val darkThemeTwColor = R.color.instantpost_tw_dark
    val colorUnselected = R.color.theme_crop_unselected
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
    val labelShadow = R.color.theme_text_shadow
    val textOnError = R.color.counter_text_on_error
    val errorBackground = R.color.notice_error
    val warningText = R.color.counter_warning_text
}
