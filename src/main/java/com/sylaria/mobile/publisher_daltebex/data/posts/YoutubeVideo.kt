/*
 * Maps a YouTube entry of a post set onto the shared SocialPost shape. The network tag, the
 * network string and the post type are fixed, and the profiles come from channels. Whether the
 * entry counts as empty depends on its id alone.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.YoutubeChannel
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A YouTube video of a post set: its title, description and the channels it goes to.
 */
@Keep
@Serializable
data class YoutubeVideo(
    val id: String = "",
    val title: String = "",
    val status: String = "",
    val channels: List<YoutubeChannel> = emptyList(),
    @SerialName("media_items") override val mediaItems: List<MediaItem> = emptyList(),
) : SocialPost {
    override val network: SocialMediaPlatform get() = SocialMediaPlatform.YT
    override val networkString: String get() = "youtube"
    /**
     * The shared message slot carries status rather than title, and title is not exposed through
     * SocialPost here.
     */
    override val message: String get() = status
    override val profiles: List<YoutubeChannel> get() = channels
    override val type: SocialPost.PostType get() = SocialPost.PostType.VIDEO
    override val websiteLink: String? get() = null
    override val details: PreviewableDetails? get() = null

    /**
     * Empty means only that there is no id, even when channels or media are present. An entry with
     * id "abc" and no channels is not empty.
     */
    override fun isEmpty(): Boolean = id.isEmpty()
}
