/*
 * Holds one serializable media entry made of thumbnail, type and url strings.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that omits any of these fields.
 */
@Serializable
@Keep
data class MediaItemXXX(
    val thumbnail: String? = null,
    val type: String? = null,
    val url: String? = null
)
