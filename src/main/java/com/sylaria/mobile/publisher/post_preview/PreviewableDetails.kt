/*
 * Groups a preview's tags, options and first comment, which is read from the JSON key
 * first_comment. Absent fields fall back to their defaults.
 */
package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviewableDetails(
    val tags: List<PreviewableTag>? = emptyList(),
    val options: PreviewableDetailsOptions? = null,
    @SerialName("first_comment")
    val firstComment: PreviewableFirstComment? = null,
)
