/*
 * Wraps File entries; files stays null when the JSON key is absent.
 */
package com.sylaria.mobile.publisher_daltebex.data.medialib

import kotlinx.serialization.Serializable

@Serializable
data class AssetResponse(
    val files: List<File>? = null,
)
