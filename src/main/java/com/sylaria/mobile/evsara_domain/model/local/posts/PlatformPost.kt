/*
 * A shared contract for post models such as YoutubeVideo, so callers can read media, text, link,
 * network name, profiles and post type without knowing the network.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem
import app.publisher.filter.TabLabels

interface PlatformPost {
    enum class PostType {
        STATUS,
        PHOTO,
        VIDEO,
        LINK,
        SLIDESHOW,
        CAROUSEL,
        STORY,
        UNKNOWN,
        GOOGLE_POST_OFFER,
        GOOGLE_POST_EVENT,
        GOOGLE_POST_STANDARD,
        REEL
    }

    val mediaItems: List<MediaItem>
    val message: String
    val websiteLink: String?
    val networkString: String
    /**
     * Implementations may narrow the element type, as YoutubeVideo does with its channel list.
     */
    val profiles: List<TabLabels>
    val type: PostType
    /** True when the set has no post for this network. */
    fun isEmpty(): Boolean
}
