/*
 * Adapts a serialized LinkedIn post to PlatformPost: companies serve as its profiles, and link_url
 * decides its type and website link.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.LinkedInCompany
import com.sylaria.mobile.publisher.data.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkedInPost(
    val id: Int = 0,
    override val message: String = "",
    val companies: List<LinkedInCompany> = listOf(),
    @SerialName("link_url") val linkUrl: String? = null,
    @SerialName("media_items") override val mediaItems: List<MediaItem> = listOf(),
) : PlatformPost {
    override val profiles: List<LinkedInCompany> get() = companies
    override val networkString: String get() = "linkedin"
    /**
     * A null or empty link gives a STATUS post and no website link; any other link gives LINK.
     */
    override val type: PlatformPost.PostType
        get() = if (linkUrl.isNullOrEmpty()) PlatformPost.PostType.STATUS else PlatformPost.PostType.LINK
    override val websiteLink: String? get() = linkUrl?.takeIf { it.isNotEmpty() }
    /**
     * A post still at the default id 0 counts as empty.
     */
    override fun isEmpty(): Boolean = id == 0
}
