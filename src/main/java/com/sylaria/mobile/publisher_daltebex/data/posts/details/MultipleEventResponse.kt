/*
 * Serializable wrapper whose JSON data field decodes into a MultipleEventData.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MultipleEventResponse(
    val data: MultipleEventData,
)
