/*
 * Enumerates social platforms, giving each a glyph string, a color value, resource ids for its
 * display name and handle, and the URI to open. Every value is fixed in the entry declarations,
 * and the entries differ only in these values.
 */
package app.footer

import app.theme2.ColorResources
import app.strings.EmptyStateStrings
import app.settings.ui.IconStringKeys
import app.settings.ui.StringKeys
import com.sylaria.mobile.core.model.SocialMediaPlatform

/**
 * Available social media platforms with display metadata.
 *
 * Only SPOTIFY sets [iconResourceId] and has an empty [icon];
 * all other entries use the [icon] glyph string.
 */
internal enum class SocialLink(
    val icon: String,
    val iconColor: Int,
    val nameResourceId: Int,
    val handleResourceId: Int,
    val intentUri: String,
    val iconResourceId: Int = 0,
) {
    /**
     * Declaration order fixes their ordinal and values() order.
     */
    INSTAGRAM(
        icon = "\uE67E",
        iconColor = ColorResources.instagramColor,
        nameResourceId = EmptyStateStrings.instagramName,
        handleResourceId = StringKeys.instagramHandle,
        intentUri = "https://instagram.com/exampleco",
    ),
    /**
     * Like the other entries, the intentUri is a plain https address rather than an app-specific
     * scheme.
     */
    TWITTER(
        icon = "\uE645",
        iconColor = ColorResources.twitterColor,
        nameResourceId = EmptyStateStrings.twitterName,
        handleResourceId = StringKeys.twitterHandle,
        intentUri = "https://twitter.com/exampleco",
    ),
    FACEBOOK(
        icon = "\uE619",
        iconColor = ColorResources.facebookColor,
        nameResourceId = EmptyStateStrings.facebookName,
        handleResourceId = StringKeys.facebookHandle,
        intentUri = "https://www.facebook.com/exampleco",
    ),
    LINKEDIN(
        icon = "\uE679",
        iconColor = ColorResources.linkedinColor,
        nameResourceId = EmptyStateStrings.linkedinName,
        handleResourceId = StringKeys.linkedinHandle,
        intentUri = "https://www.linkedin.com/company/example-company/",
    ),
    /**
     * The glyph comes from the core model's SocialMediaPlatform.YT, so editing that constant
     * changes this entry too.
     */
    YOUTUBE(
        icon = SocialMediaPlatform.YT.iconGlyph,
        iconColor = ColorResources.youtubeColor,
        nameResourceId = EmptyStateStrings.youtubeName,
        handleResourceId = StringKeys.youtubeHandle,
        intentUri = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID",
    ),
    /**
     * With an empty glyph string, this entry's icon has to be drawn from iconResourceId. The other
     * entries keep the default 0 there.
     */
    SPOTIFY(
        icon = "",
        iconColor = ColorResources.youtubeColor,
        nameResourceId = EmptyStateStrings.spotifyName,
        handleResourceId = StringKeys.spotifyHandle,
        intentUri = "https://open.spotify.com/show/EXAMPLE_SHOW_ID",
        iconResourceId = IconStringKeys.spotifyIcon,
    ),
}
