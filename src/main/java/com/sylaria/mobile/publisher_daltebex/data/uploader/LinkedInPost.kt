/*
 * Serializable LinkedIn post payload; only companies has a default, so decoding requires the other
 * three keys.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.Serializable

@Serializable
data class LinkedInPost (
    val assets: String?,
    val comment: String,
    val companies: MutableList<Company> = mutableListOf(),
    val type: Int
)
