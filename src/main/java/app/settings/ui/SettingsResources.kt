package app.settings.ui

import app.R

/** The pictures of the three theme options. */
object ThemeDrawableIds {
    /**
     * Each option's picture pairs with the label of the same name in ThemeStringIds.
     */
    val light = R.drawable.theme_light
    val dark = R.drawable.theme_dark
    val auto = R.drawable.theme_auto
}

/** The labels of the three theme options. */
object ThemeStringIds {
    val light = R.string.theme_light
    val dark = R.string.theme_dark
    val auto = R.string.theme_auto
}

object Strings {
    val link_to_identity_title = R.string.link_to_identity_title
}

/** The about screen's texts and the social accounts it links to. */
object StringKeys {
    val introText = R.string.about_intro
    val imprintsDataPrivacy = R.string.legal_notice
    val openSourceLibraries = R.string.open_source_libraries
    /**
     * Five networks share social_handle, so they all show one text; only the podcast has its own
     * string.
     */
    val instagramHandle = R.string.social_handle
    val twitterHandle = R.string.social_handle
    val facebookHandle = R.string.social_handle
    val linkedinHandle = R.string.social_handle
    val youtubeHandle = R.string.social_handle
    val spotifyHandle = R.string.social_podcast_handle
}

object IconStringKeys {
    val spotifyIcon = R.drawable.social_spotify
}

object SettingsStrings {
    val follow = R.string.social_follow
}
