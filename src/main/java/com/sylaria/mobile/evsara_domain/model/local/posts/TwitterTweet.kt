/*
 * Serializable tweet that reads the JSON keys "handles" and "media_items" into its fields and
 * exposes them through the PlatformPost properties, with handles as profiles and status as
 * message. Network name and post type are fixed constants.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import android.util.Patterns
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.TwitterHandle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterTweet(
    var id: Int = 0,
    @SerialName("handles")
    var twitterHandles: List<TwitterHandle> = mutableListOf(),
    var status: String = "",
    @SerialName("media_items")
    override val mediaItems: List<MediaItem> = mutableListOf()
) : PlatformPost {
    /**
     * A tweet counts as empty only while its id is the default 0, even if the status text is
     * filled in.
     */
    override fun isEmpty() = id == 0

    override val profiles: List<TwitterHandle>
        get() = twitterHandles
    override val message: String
        get() = status
    override val networkString: String
        get() = "twitter"
    override val type: PlatformPost.PostType
        get() = PlatformPost.PostType.STATUS
    // First word of the message that looks like a web URL
    override val websiteLink: String?
        get() = message.split(" ", "\n")
            .firstOrNull { Patterns.WEB_URL.matcher(it).find() }
}
