package com.sylaria.mobile.publisher.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One image or video of a post, as the planner sends it under "media_items".
 */
@Serializable
data class MediaItem(
    val type: String = "",
    val url: String = "",
    val name: String = "",
    @SerialName("unique_key") val uniqueKey: String? = null,
)
