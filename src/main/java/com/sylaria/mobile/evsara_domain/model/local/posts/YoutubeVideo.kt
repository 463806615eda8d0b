/*
 * A YouTube video post model, serializable with kotlinx.serialization, that maps its fields onto
 * PlatformPost. The status serves as the message, the channels serve as profiles, the type is
 * always VIDEO and there is never a website link.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.YoutubeChannel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YoutubeVideo(
    val id: String = "",
    val title: String = "",
    val status: String = "",
    val channels: List<YoutubeChannel> = ArrayList(),
    val category: Long = 0,
    val tags: List<String> = ArrayList(),
    @SerialName("media_items")
    override val mediaItems: List<MediaItem> = listOf()
): PlatformPost {
    override val type: PlatformPost.PostType
        get() = PlatformPost.PostType.VIDEO

    override val message: String
        get() = status

    override val websiteLink: String?
        get() = null

    override val networkString: String
        get() = "youtube"

    override val profiles: List<YoutubeChannel>
        get() = channels

    /**
     * A video counts as empty only while id keeps its default, whatever title, media or channels
     * it has.
     */
    override fun isEmpty(): Boolean {
        return id == ""
    }
}
