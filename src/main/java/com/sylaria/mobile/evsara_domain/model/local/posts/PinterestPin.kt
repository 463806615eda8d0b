/*
 * Adapts a serialized Pinterest pin to PlatformPost: always a PHOTO post, with its note as message
 * and its boards as profiles.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.PinterestBoard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinterestPin(
    val note: String = "",
    val boards: List<PinterestBoard> = listOf(),
    val link: String = "",
    val id: String = "",
    @SerialName("media_items") override val mediaItems: List<MediaItem> = listOf(),
) : PlatformPost {
    override val type: PlatformPost.PostType get() = PlatformPost.PostType.PHOTO
    override val networkString: String get() = "pinterest"
    override val message: String get() = note
    override val profiles: List<PinterestBoard> get() = boards
    /**
     * An empty link gives no website link.
     */
    override val websiteLink: String? get() = link.takeIf { it.isNotEmpty() }
    /**
     * A pin without an id, the default, counts as empty.
     */
    override fun isEmpty(): Boolean = id.isEmpty()
}
