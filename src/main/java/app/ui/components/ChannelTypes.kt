package app.ui.components

import app.R

/**
 * The network marks shown where a profile has no picture.
 */
object ChannelTypes {
    /**
     * Same drawables as SocialIcons, held in separate fields.
     */
    val FACEBOOK = R.drawable.instantpost_ic_facebook
    val INSTAGRAM = R.drawable.instantpost_ic_instagram
    val LINKEDIN = R.drawable.instantpost_ic_linkedin
    val TWITTER = R.drawable.instantpost_ic_twitter
    val OTHER = R.drawable.instantpost_ic_platform
}
