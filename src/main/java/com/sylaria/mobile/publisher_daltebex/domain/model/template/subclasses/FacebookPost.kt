package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The facebook_post block of a content template: its text, target pages and media.
 */
@Serializable
@Keep
data class FacebookPost(
    val message: String? = null,
    val pages: List<Page> = emptyList(),
    val media_items: List<MediaItemXXX>? = null
)
