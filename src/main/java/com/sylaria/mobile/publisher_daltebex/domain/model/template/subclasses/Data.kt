/*
 * Holds one template's fields decoded from JSON, with an optional nested object for each social
 * network post.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults, which are empty text or null posts, but an explicit JSON null
 * still gives null.
 */
@Keep
@Serializable
data class Data(
    @SerialName("created_at")
    val createdAt: String? = "",
    val description: String? = "",
    @SerialName("end_date")
    val endDate: String? = "",
    @SerialName("facebook_post")
    val facebookPost: FacebookPost? = null,
    @SerialName("instagram_share")
    val instagramShare: InstagramShare? = null,
    @SerialName("linkedin_post")
    val linkedinPost: LinkedinPost? = null,
    val status: String? = "",
    @SerialName("template_title")
    val templateTitle: String? = "",
    @SerialName("twitter_tweet")
    val twitterTweet: TwitterTweet? = null
)
