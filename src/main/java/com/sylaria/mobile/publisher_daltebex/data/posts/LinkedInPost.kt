package com.sylaria.mobile.publisher_daltebex.data.posts

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.LinkedInCompany
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A LinkedIn post of an instant post set: its text, the companies it goes to and its media;
 * provider 3 carries images, 1 text only.
 */
@Keep
@Serializable
data class LinkedInPost(
    override val message: String = "",
    val provider: Int = 1,
    @SerialName("media_items") val media: List<MediaItem> = emptyList(),
    @SerialName("companies") val linkedInCompanies: List<LinkedInCompany> = emptyList(),
) : SocialPost {
    /**
     * The list decoded under media_items is exposed as mediaItems through media.
     */
    override val mediaItems: List<MediaItem> get() = media
    override val network: SocialMediaPlatform get() = SocialMediaPlatform.LNK
    override val networkString: String get() = "linkedin"
    override val profiles: List<LinkedInCompany> get() = linkedInCompanies
    /**
     * Only provider 3 makes a photo post; 1 and any other value give a status.
     */
    override val type: SocialPost.PostType get() = if (provider == 3) SocialPost.PostType.PHOTO else SocialPost.PostType.STATUS
    /**
     * This network's posts carry no website link and no preview details.
     */
    override val websiteLink: String? get() = null
    override val details: PreviewableDetails? get() = null

    /** A post without companies goes nowhere. */
    override fun isEmpty(): Boolean = linkedInCompanies.isEmpty()
}
