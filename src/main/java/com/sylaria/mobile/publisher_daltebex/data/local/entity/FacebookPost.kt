/*
 * Holds a Facebook post decoded from JSON by kotlinx.serialization and presents it through the
 * SocialPost interface. Serial names tie JSON keys to fields, and getter-only overrides recompute
 * the post type, message, network and link from those fields on every read.
 */
package com.sylaria.mobile.publisher_daltebex.data.local.entity

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.FacebookPage
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import com.sylaria.mobile.publisher_daltebex.data.SocialPost.PostType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a key still decodes, taking that default.
 */
@Serializable
@Keep
data class FacebookPost(

    @SerialName("id")
    val id: Int = 0,

    @SerialName("pages")
    val facebookPages: List<FacebookPage> = emptyList(),

    @SerialName("type")
    val typeCode: String = "",

    @SerialName("message")
    val content: String = "",

    @SerialName("link_caption")
    val linkCaption: String = "",

    @SerialName("link_image")
    val linkImage: String = "",

    @SerialName("link_description")
    val linkDescription: String = "",

    @SerialName("link_url")
    val linkUrl: String = "",

    @SerialName("published")
    val isNotDark: Boolean = true,

    @SerialName("media_items")
    override val mediaItems: List<MediaItem> = emptyList()

) : SocialPost {

    /**
     * A post with id 0, which is the default, counts as empty, so one decoded without an "id" is
     * empty.
     */
    override fun isEmpty(): Boolean {
        return id == 0
    }

    // Maps the raw type code to a post type
    override val type: PostType get() {
        // Codes "3" and "9" both give PHOTO; any code not listed gives UNKNOWN.
        return when (typeCode){
            "1" -> PostType.STATUS
            "2" -> PostType.LINK
            "3" -> PostType.PHOTO
            "4" -> PostType.VIDEO
            "7" -> PostType.CAROUSEL
            "8" -> PostType.SLIDESHOW
            "9" -> PostType.PHOTO
            else -> PostType.UNKNOWN
        }
    }

    override val message: String
        get() = content

    override val details: PreviewableDetails?
        get() = null

    override val network: SocialMediaPlatform
        get() = SocialMediaPlatform.FB

    override val networkString: String
        get() = "facebook"

    override val profiles: List<FacebookPage>
        get() = facebookPages

    /**
     * Only a LINK post, type code "2", exposes linkUrl; others return null even when linkUrl is
     * set.
     */
    override val websiteLink: String?
        get() = if(type == PostType.LINK){
            linkUrl
        } else {
            null
        }
}
