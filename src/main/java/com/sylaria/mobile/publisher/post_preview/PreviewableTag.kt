/*
 * Serializable tag holding a label plus x and y factors, read from keys "x_factor" and "y_factor",
 * each defaulting to 0.0.
 */
package com.sylaria.mobile.publisher.post_preview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviewableTag(
    val label: String = "",
    @SerialName("x_factor") val xFactor: Double = 0.0,
    @SerialName("y_factor") val yFactor: Double = 0.0
)
