/*
 * Decoded translation result holding a success flag, the language pair and the translated text.
 */
package com.sylaria.mobile.engagement.data.model.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Translation(
    val success: Boolean,
    @SerialName("origin") val originLanguage: String,
    @SerialName("destination") val destinationLanguage: String,
    val translation: String,
)
