/*
 * Serializable wrapper whose single event property holds the Event being encoded or decoded.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class EventData(
    val event: Event
)
