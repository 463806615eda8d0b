/*
 * Serializable Instagram share payload; every property has a default, so decoding accepts missing
 * keys, and useGraphApi is stored under the key use_graph_api.
 */
package com.sylaria.mobile.publisher_daltebex.data.uploader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InstagramShare(
    val type: String = "",
    val caption: String = "",
    val assets: String? = null,
    val accounts: MutableList<InstagramAccount> = mutableListOf(),
    @SerialName("use_graph_api")
    val useGraphApi: Int = 0
)
