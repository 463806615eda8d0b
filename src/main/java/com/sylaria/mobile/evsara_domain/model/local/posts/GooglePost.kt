/*
 * Serializable Google post model that adapts its JSON fields to the PlatformPost interface. Null
 * summary and profiles are exposed as empty values so callers get non-null results, and the
 * topic_type string picks the post type. The network string is fixed as "google" and the website
 * link is always empty.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.GoogleAccount
import com.sylaria.mobile.publisher.data.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GooglePost(
    var id: Int = 0,
    @SerialName("topic_type") var topicType: String? = "",
    @SerialName("call_to_action") var callToAction: GooglePostCallToAction? = null,
    var summary: String? = "",
    @SerialName("event") var event: GooglePostEvent? = null,
    @SerialName("offer") var offer: GooglePostOffer? = null,
    @SerialName("profiles") var googleProfiles: List<GoogleAccount>? = listOf(),
    @SerialName("media_items") override val mediaItems: MutableList<MediaItem> = mutableListOf()
) : PlatformPost {
    /**
     * The default id of 0 marks a post that was never filled from data.
     */
    override fun isEmpty() = id == 0

    override val profiles
        get() = googleProfiles ?: listOf()

    override val type: PlatformPost.PostType
        get() {
            // Matching is case-sensitive, so "event" in lower case falls to the else branch and
            // becomes an offer.
            return when (topicType) {
                "EVENT" -> PlatformPost.PostType.GOOGLE_POST_EVENT
                "STANDARD" -> PlatformPost.PostType.GOOGLE_POST_STANDARD
                "OFFER" -> PlatformPost.PostType.GOOGLE_POST_OFFER
                // Unknown or missing topic types are treated as offers
                else -> PlatformPost.PostType.GOOGLE_POST_OFFER
            }
        }

    override val message: String
        get() = summary ?: ""

    override val networkString: String
        get() = "google"

    override val websiteLink: String
        get() = ""
}
