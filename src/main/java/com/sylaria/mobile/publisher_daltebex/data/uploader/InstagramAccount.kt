/*
 * Models an Instagram account record for kotlinx.serialization, mapping five camelCase properties
 * to snake_case JSON keys.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to empty strings, so absent keys decode without error.
 */
@Serializable
data class InstagramAccount(
        val id: String = "",
        @SerialName("remote_id") val remoteId: String = "",
        @SerialName("display_name") val displayName: String = "",
        @SerialName("ing_id") val ingId: String = "",
        @SerialName("fb_ing_id") val fbIngId: String = "",
        @SerialName("ing_username") val ingUsername: String = ""
)
