/*
 * Models a company record for kotlinx.serialization, mapping three of its four properties to
 * snake_case JSON keys.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class Company(
        val id: String,
        @SerialName("lnk_id") val lnkId: String,
        @SerialName("display_name") val displayName : String,
        @SerialName("lnk_name") val lnkName : String
)
