/*
 * Decodes a Facebook post from JSON with kotlinx.serialization and presents it as a PlatformPost,
 * mapping JSON keys onto private backing fields. The interface properties are getters over those
 * fields, so they are recomputed on every access, and websiteLink builds on the derived type.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.FacebookPage
import com.sylaria.mobile.publisher.data.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FacebookPost(
    var id: Int = 0,
    @SerialName("pages")
    private var facebookPages: List<FacebookPage> = listOf(),

    /** numeric post type code, mapped to a [PlatformPost.PostType] in [type] */
    @SerialName("type")
    private var typeCode: String = "",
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

) : PlatformPost {
    override val profiles: List<FacebookPage> get() = facebookPages

    /**
     * Codes "3" and "9" both give PHOTO; any other code, including the default empty string, gives
     * UNKNOWN, so "7" gives CAROUSEL but "5" gives UNKNOWN.
     */
    override val type: PlatformPost.PostType get() = when (typeCode) {
        "1" -> PlatformPost.PostType.STATUS
        "2" -> PlatformPost.PostType.LINK
        "3" -> PlatformPost.PostType.PHOTO
        "4" -> PlatformPost.PostType.VIDEO
        "7" -> PlatformPost.PostType.CAROUSEL
        "8" -> PlatformPost.PostType.SLIDESHOW
        "9" -> PlatformPost.PostType.PHOTO
        "10" -> PlatformPost.PostType.REEL
        else -> PlatformPost.PostType.UNKNOWN
    }



    override val networkString: String get() = "facebook"
    override val message: String get() = content

    /**
     * An id left at its default of 0, for example when the JSON has no id, makes the post count as
     * empty.
     */
    override fun isEmpty() = id == 0

    /**
     * Only a type code of "2" returns linkUrl, which may itself be an empty string; all other
     * types return null.
     */
    override val websiteLink: String? get() {
        if (type == PlatformPost.PostType.LINK ) return linkUrl
        return null
    }
}
