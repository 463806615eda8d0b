package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.FacebookPage
import com.sylaria.mobile.publisher.data.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several properties serialize under other keys, such as "pages" and "message".
 */
@Serializable
data class FacebookPost(
    var id: Int = 0,
    @SerialName("pages")
    private var facebookPages: List<FacebookPage> = listOf(),

    /** numeric post type code, mapped to a [SocialPost.PostType] in [getType] */
    private var type: String = "",
    @SerialName("message")
    private var content: String = "",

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
    override val mediaItems: List<MediaItem> = ArrayList()

) : SocialPost {
    override val profiles: List<FacebookPage> get() = facebookPages

    /**
     * Codes "3" and "9" both yield PHOTO, and any unlisted code, including the empty default,
     * yields UNKNOWN.
     */
    override fun getType(): SocialPost.PostType = when (type) {
        "1" -> SocialPost.PostType.STATUS
        "2" -> SocialPost.PostType.LINK
        "3" -> SocialPost.PostType.PHOTO
        "4" -> SocialPost.PostType.VIDEO
        "7" -> SocialPost.PostType.CAROUSEL
        "8" -> SocialPost.PostType.SLIDESHOW
        "9" -> SocialPost.PostType.PHOTO
        "10" -> SocialPost.PostType.REEL
        else -> SocialPost.PostType.UNKNOWN
    }



    override val networkString: String get() = "facebook"
    override val message: String get() = content

    /**
     * Zero is the constructor default, so a post built without an id counts as unset.
     */
    override fun isIdUnset() = id == 0

    /**
     * Non-null only for LINK posts, and even then it may be an empty string when link_url was
     * absent.
     */
    override val websiteLink: String? get() {
        if (getType() == SocialPost.PostType.LINK ) return linkUrl
        return null
    }
}
