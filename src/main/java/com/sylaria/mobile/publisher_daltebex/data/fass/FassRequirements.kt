/*
 * Serializable requirement block whose fields are written under the JSON keys profile and channel.
 */
package com.sylaria.mobile.publisher_daltebex.data.fass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FassRequirements(
    @SerialName("profile")
    val profileIdentifiers: List<String>,
    @SerialName("channel")
    val channels: List<String>,
)
