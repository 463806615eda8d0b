/*
 * Outermost event response layer: the path data.events.data reaches the list of Event objects.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class MultipleEventResponse(
    val data: MultipleEventData
)
