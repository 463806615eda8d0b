/*
 * Holds one file id, which defaults to an empty string when absent.
 */
package com.sylaria.mobile.publisher_daltebex.data.medialib

import kotlinx.serialization.Serializable

@Serializable
data class File(
    val id: String = "",
)
