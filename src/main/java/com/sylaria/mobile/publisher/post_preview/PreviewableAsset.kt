/*
 * Describes one media or link item in a post preview. The type and url fields default to empty,
 * and all other fields are optional when decoding.
 */
package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.Serializable

@Serializable
data class PreviewableAsset(
    val type: String = "",
    val url: String = "",
    val imageUrl: String? = null,
    val posterUrl: String? = null,
    val backgroundUrl: String? = null,
    val caption: String? = null,
    val name: String? = null,
    val description: String? = null,
    val callToAction: String? = null,
)
