/*
 * Holds one event identifier under the JSON key event_id; a missing key decodes to 0.
 */
package com.sylaria.mobile.publisher_daltebex.data.local.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EventStub(
    @SerialName("event_id")
    val eventId: Int = 0
)
