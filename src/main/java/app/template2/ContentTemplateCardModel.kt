/*
 * Holds what one content template card shows: title, caption, dates, which social platforms are
 * on, the media list and an optional post for each platform. Only selectedMediaPlatform can change
 * after the card is built.
 */
package app.template2

import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.FacebookPost
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.InstagramShare
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.LinkedinPost
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MediaItemXXX
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.TwitterTweet

/**
 * Because selectedMediaPlatform is a constructor property, changing it also changes this card's
 * equals and hashCode, so a card kept as a map key or set entry will no longer be found.
 */
data class ContentTemplateCard(
    val templateTitle: String,
    val caption: String,
    val createdAt: String,
    val endDate: String? = null,
    val socialMediaPlatformList: Map<SocialMediaPlatform, Boolean> = emptyMap(),
    var selectedMediaPlatform: SocialMediaPlatform? = null,
    val imageList: List<MediaItemXXX> = emptyList(),
    val instagramShare: InstagramShare? = null,
    val facebookPost: FacebookPost? = null,
    val linkedinPost: LinkedinPost? = null,
    val twitterTweet: TwitterTweet? = null
) {
    /**
     * True when the template has media and all of it is video (false without media).
     */
    fun allMediaVideo(): Boolean {
        // The test is a case-sensitive match on "video": [video, video] gives true, [video, image]
        // gives false.
        return imageList.isNotEmpty() && imageList.all { it.type == "video" }
    }
}
