/*
 * Models an Instagram share decoded with kotlinx.serialization and adapts it to SocialPost for the
 * publisher's preview code. Every constructor field has a default, so a payload missing keys still
 * decodes. The raw type string is mapped to a PostType, the accounts serve as profiles, and tagged
 * users plus the first comment are converted into PreviewableDetails each time they are read.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.InstagramAccount
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher.post_preview.PreviewableDetailsOptions
import com.sylaria.mobile.publisher.post_preview.PreviewableFirstComment
import com.sylaria.mobile.publisher.post_preview.PreviewableTag
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import com.sylaria.mobile.publisher_daltebex.data.SocialPost.PostType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Keep
@Serializable
data class InstagramShare(
    val id: Int = 0,
    val caption: String = "",
    @SerialName("type")
    val typeName: String = "",
    @SerialName("use_graph_api")
    val useGraphApi: Int = -1,
    val accounts: List<InstagramAccount> = emptyList(),
    @SerialName("first_comment")
    val firstComment: String? = null,
    @SerialName("media_items")
    override val mediaItems: List<MediaItem> = emptyList(),
    val location: String? = null,
    @SerialName("tagged_users")
    val taggedUsers: List<TaggedUser> = emptyList()
) : SocialPost {

    /**
     * Matching is exact and case-sensitive, so any other string, including the empty default,
     * gives UNKNOWN.
     */
    override val type: PostType
        get() = when (typeName) {
            SHARE_TYPE_IMAGE -> {
                PostType.PHOTO
            }
            SHARE_TYPE_VIDEO -> {
                PostType.VIDEO
            }
            SHARE_TYPE_STORY -> {
                PostType.STORY
            }
            SHARE_TYPE_CAROUSEL -> {
                PostType.CAROUSEL
            }
            else -> {
                PostType.UNKNOWN
            }
        }

    override val profiles: List<InstagramAccount>
        get() = accounts

    override val network: SocialMediaPlatform
        get() = SocialMediaPlatform.ING

    override val networkString: String
        get() = "instagram"

    override val websiteLink: String?
        get() = null

    /**
     * Built anew on every read. Tags and options are both null when no users are tagged, so the
     * preview never gets an empty tag list. The first comment's name is the first account's
     * remoteId, or "" when there are no accounts.
     */
    override val details: PreviewableDetails
        get() = PreviewableDetails(
            tags = if (taggedUsers.isEmpty()) null else taggedUsers.map {
                PreviewableTag(
                    it.username,
                    it.x,
                    it.y
                )
            },
            options = if (taggedUsers.isEmpty()) null else PreviewableDetailsOptions(
                true,
                false,
                false
            ),
            firstComment = firstComment?.let {
                PreviewableFirstComment(
                    name = profiles.firstOrNull()?.remoteId ?: "",
                    message = it
                )
            },
        )

    override val message: String
        get() = caption

    /**
     * Declared outside the primary constructor, so it is neither serialized nor part of the data
     * class's equals, hashCode or copy.
     */
    @Transient
    var hasDetails = false

    companion object {
        const val SHARE_TYPE_IMAGE = "image"
        const val SHARE_TYPE_VIDEO = "video"
        const val SHARE_TYPE_STORY = "story"
        const val SHARE_TYPE_CAROUSEL = "carousel"
        /**
         * The useGraphApi default of -1 matches neither constant, so isManualPost is false when
         * the key is absent.
         */
        const val USE_GRAPH_API_MANUAL_VALUE = 0
        const val USE_GRAPH_API_DIRECT_VALUE = 2
    }

    fun isManualPost(): Boolean {
        return useGraphApi == USE_GRAPH_API_MANUAL_VALUE
    }

    /**
     * Emptiness depends only on id, so a share with id 0 counts as empty even if it has a caption
     * or media.
     */
    override fun isEmpty(): Boolean {
        return id == 0
    }
}
