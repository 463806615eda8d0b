/*
 * Describes a post to publish on one social network: its message, media items, target profiles,
 * optional website link and optional preview details.
 */
package com.sylaria.mobile.publisher_daltebex.data

import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import app.publisher.filter.TabLabels

interface SocialPost {
    val network: SocialMediaPlatform
    val networkString: String
    val type: PostType
    val message: String
    val mediaItems: List<MediaItem>
    val profiles: List<TabLabels>
    val websiteLink: String?
    val details: PreviewableDetails?

    fun isEmpty(): Boolean

    /**
     * The kinds of post content; the three Google post variants (offer, event, standard) are
     * separate values, and UNKNOWN is the fallback kind.
     */
    enum class PostType {
        STATUS,
        PHOTO,
        VIDEO,
        LINK,
        SLIDESHOW,
        CAROUSEL,
        STORY,
        GOOGLE_POST_OFFER,
        GOOGLE_POST_EVENT,
        GOOGLE_POST_STANDARD,
        UNKNOWN,
    }
}
