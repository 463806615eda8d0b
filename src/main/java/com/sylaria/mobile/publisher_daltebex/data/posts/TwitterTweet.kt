/*
 * Models a tweet that can be serialized and adapts it to the SocialPost contract. It reports a
 * fixed platform, network name and STATUS type, serves the handles as profiles and serves the
 * status text as the message. It derives a website link by scanning that text, and it counts as
 * empty when it has no id.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts

import android.util.Patterns
import androidx.annotation.Keep
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher.data.MediaItem
import com.sylaria.mobile.publisher.data.TwitterHandle
import com.sylaria.mobile.publisher.post_preview.PreviewableDetails
import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TwitterTweet(
    val id: Int = 0,
    @SerialName("handles") val twitterHandles: List<TwitterHandle> = emptyList(),
    val status: String = "",
    @SerialName("media_items") override val mediaItems: List<MediaItem> = emptyList(),
) : SocialPost {

    override val network: SocialMediaPlatform
        get() = SocialMediaPlatform.TW

    override val networkString: String
        get() = "twitter"

    override val profiles: List<TwitterHandle>
        get() = twitterHandles

    override val type: SocialPost.PostType
        get() = SocialPost.PostType.STATUS

    override val message: String
        get() = status

    // First whitespace-separated word of the message that contains a web URL
    override val websiteLink: String?
        get() {
            // find() matches anywhere inside a token, so the whole token comes back with any
            // surrounding punctuation: "visit example.com," yields "example.com,". Tabs are not
            // separators, and null means no token matched.
            return message.split(" ", "\n").firstOrNull { string ->
                Patterns.WEB_URL.matcher(string).find()
            }
        }

    override val details: PreviewableDetails?
        get() = null

    /**
     * The id defaults to 0, so a tweet that arrives without an id is empty even if it has status
     * text or media.
     */
    override fun isEmpty(): Boolean = id == 0
}
