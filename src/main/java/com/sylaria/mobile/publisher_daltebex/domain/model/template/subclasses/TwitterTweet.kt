package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The twitter_tweet block of a content template: its status text, target handles and media.
 */
@Serializable
@Keep
data class TwitterTweet(
    val status: String? = null,
    val handles: List<Account> = emptyList(),
    val media_items: List<MediaItemXXX>? = null
)
