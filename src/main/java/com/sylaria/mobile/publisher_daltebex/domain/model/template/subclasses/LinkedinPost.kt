package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The linkedin_post block of a content template: its comment, target companies and media.
 */
@Serializable
@Keep
data class LinkedinPost(
    val comment: String? = null,
    val companies: List<Account> = emptyList(),
    val media_items: List<MediaItemXXX>? = null
)
