/*
 * Serializable profile record; absent keys default to empty strings, and only the image, read from
 * key "imageUrl", may be null.
 */
package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviewableProfile(
    @SerialName("imageUrl") val imageURL: String? = "",
    val name: String = "",
    val location: String = "",
    val handle: String = "",
    val company: String = ""
)
