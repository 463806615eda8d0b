/*
 * Middle layer of the event response: holds the events wrapper under the key events.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class MultipleEventData(
    val events: MultipleEventsWrapper
)
