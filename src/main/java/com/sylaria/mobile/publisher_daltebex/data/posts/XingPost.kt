/*
 * Models a Xing status post that can be serialized and adapts it to SocialPost. Companies serve as
 * the profiles and content serves as the message. The post never offers a website link or preview
 * details, and its emptiness depends on its content.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts

import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.XingCompany
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class XingPost(
    val content: String = "",
    val companies: List<XingCompany> = emptyList(),
    val id: String = "",
    override val mediaItems: List<MediaItem> = emptyList(),
) : SocialPost {

    override val network: SocialMediaPlatform
        get() = SocialMediaPlatform.XNG

    override val networkString: String
        get() = "xing"

    override val profiles: List<XingCompany>
        get() = companies

    override val type: SocialPost.PostType
        get() = SocialPost.PostType.STATUS

    override val message: String
        get() = content

    override val websiteLink: String?
        get() = null

    override val details: PreviewableDetails?
        get() = null

    /**
     * Only the content decides emptiness, unlike TwitterTweet, which checks its id. A post with
     * media or an id but no content is empty, while content made only of whitespace is not.
     */
    override fun isEmpty(): Boolean = content.isEmpty()
}
