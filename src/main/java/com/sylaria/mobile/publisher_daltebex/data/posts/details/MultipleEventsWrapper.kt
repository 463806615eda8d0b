/*
 * Serializable wrapper whose JSON data field decodes into a list of Event.
 */
package com.sylaria.mobile.publisher_daltebex.data.posts.details

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MultipleEventsWrapper(
    val data: List<Event>,
)
