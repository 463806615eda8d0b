/*
 * Provides two mapping helpers: one turns short channel code strings into ChannelTypes constants,
 * and the other picks a SocialMediaPlatform from the runtime type of a TabLabels value.
 */
package app.publisher.filter

import app.ui.components.ChannelTypes
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.FacebookPage
import com.sylaria.mobile.publisher.data.GoogleAccount
import com.sylaria.mobile.publisher.data.InstagramAccount
import com.sylaria.mobile.publisher.data.LinkedInCompany
import com.sylaria.mobile.publisher.data.PinterestBoard
import com.sylaria.mobile.publisher.data.TwitterHandle
import com.sylaria.mobile.publisher.data.XingCompany
import com.sylaria.mobile.publisher.data.YoutubeChannel

/**
 * Matching is done on the lowercased string, so "FB" and "fb" both give FACEBOOK. Any other code,
 * including an empty string, gives OTHER.
 */
fun String.toChannelType(): Int = when (lowercase()) {
    "fb" -> ChannelTypes.FACEBOOK
    "ing" -> ChannelTypes.INSTAGRAM
    "lnk" -> ChannelTypes.LINKEDIN
    "tw" -> ChannelTypes.TWITTER
    else -> ChannelTypes.OTHER
}

/**
 * Types are checked with is in order, so the first match wins. Any TabLabels not listed here falls
 * back to FB.
 */
fun TabLabels.toSocialMediaPlatform(): SocialMediaPlatform = when (this) {
    is FacebookPage -> SocialMediaPlatform.FB
    is TwitterHandle -> SocialMediaPlatform.TW
    is InstagramAccount -> SocialMediaPlatform.ING
    is LinkedInCompany -> SocialMediaPlatform.LNK
    is PinterestBoard -> SocialMediaPlatform.PNT
    is YoutubeChannel -> SocialMediaPlatform.YT
    is XingCompany -> SocialMediaPlatform.XNG
    is GoogleAccount -> SocialMediaPlatform.GMB
    else -> SocialMediaPlatform.FB
}
