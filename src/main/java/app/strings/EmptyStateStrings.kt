package app.strings

import app.R

/** The names of the social networks that the about screen links to. */
object EmptyStateStrings {
    /**
     * Same simple name as app.resources.EmptyStateStrings; import by package to get this one.
     */
    val instagramName = R.string.social_instagram_name
    val twitterName = R.string.social_twitter_name
    val facebookName = R.string.social_facebook_name
    val linkedinName = R.string.social_linkedin_name
    val youtubeName = R.string.social_youtube_name
    val spotifyName = R.string.social_spotify_name
}
