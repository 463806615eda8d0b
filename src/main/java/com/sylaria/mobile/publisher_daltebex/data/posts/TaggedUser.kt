/*
 * Serializable username with two Double fields; any field missing from input decodes as empty or
 * 0.0.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TaggedUser (
    val username: String = "",
    val x: Double = 0.0,
    val y: Double = 0.0
)
