/*
 * Models a Pinterest pin as a serializable SocialPost by mapping the shared post contract onto pin
 * fields: the note serves as the message, and the boards serve as the profiles.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.PinterestBoard
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import com.sylaria.mobile.publisher_daltebex.data.SocialPost.PostType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PinterestPin (
    val note: String = "",
    val boards: List<PinterestBoard> = listOf(),
    val link: String = "",
    val id: String = "",
    @SerialName("media_items") override val mediaItems: List<MediaItem> = listOf()
) : SocialPost {
    /**
     * Fixed at PHOTO for every pin, whatever its media items contain.
     */
    override val type: PostType
        get() = PostType.PHOTO
    override val network: SocialMediaPlatform
        get() = SocialMediaPlatform.PNT
    override val networkString: String
        get() = "pinterest"
    override val message: String
        get() = note
    override val details: PreviewableDetails?
        get() = null
    override val profiles: List<PinterestBoard>
        get() = boards
    override val websiteLink: String?
        get() = null

    /**
     * Only the note decides emptiness, so a pin with boards, a link or media but no note still
     * counts as empty.
     */
    override fun isEmpty(): Boolean {
        return note.isEmpty()
    }
}
