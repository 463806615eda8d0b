package publisher.ui

import app.R
import com.sylaria.mobile.core.model.SocialMediaPlatform
import java.text.DateFormat
import java.util.Date

/**
 * The drawable shown for a network where a profile has no picture.
 */
fun platformIcon(channel: SocialMediaPlatform): Int = when (channel) {
    // Networks not listed here fall back to the generic platform icon.
    SocialMediaPlatform.FB -> R.drawable.instantpost_ic_facebook
    SocialMediaPlatform.ING -> R.drawable.instantpost_ic_instagram
    SocialMediaPlatform.TW -> R.drawable.instantpost_ic_twitter
    SocialMediaPlatform.LNK -> R.drawable.instantpost_ic_linkedin
    else -> R.drawable.instantpost_ic_platform
}

/**
 * The string holding the network's glyph in the platform icon font.
 */
fun platformNameRes(channel: SocialMediaPlatform): Int = when (channel) {
    // Networks not listed here fall back to the other glyph.
    SocialMediaPlatform.FB -> R.string.instantpost_glyph_fb
    SocialMediaPlatform.ING -> R.string.instantpost_glyph_ing
    SocialMediaPlatform.TW -> R.string.instantpost_glyph_tw
    SocialMediaPlatform.LNK -> R.string.instantpost_glyph_lnk
    else -> R.string.instantpost_glyph_other
}

// As the profile selector reads them: platformIcon is the glyph string, platformNameRes the picture
val SocialMediaPlatform.platformIcon: Int get() = platformNameRes(this)
/**
 * Each property calls the function of the other name, so renaming either one changes what the
 * selector draws.
 */
val SocialMediaPlatform.platformNameRes: Int get() = platformIcon(this)

/**
 * The network's colour; the black of X turns white on a dark background.
 */
fun platformColor(channel: SocialMediaPlatform, darkTheme: Boolean): Int =
    if (darkTheme && channel == SocialMediaPlatform.TW) R.color.instantpost_tw_dark else channel.color

/**
 * The day of a scheduled post, or of now when none is set.
 */
fun formatShortDate(date: Date?): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date ?: Date())

/**
 * The time of a scheduled post, or of now when none is set.
 */
fun formatTime(date: Date?): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(date ?: Date())
