/*
 * Carries a single event id under the key event_id, which is zero when the key is absent; being a
 * data class, it compares by value.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventStub(
    @SerialName("event_id")
    var eventId: Int = 0,
)
