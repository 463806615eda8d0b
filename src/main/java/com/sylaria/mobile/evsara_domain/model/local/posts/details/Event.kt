package com.sylaria.mobile.evsara_domain.model.local.posts.details

import com.sylaria.mobile.core.FcldDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A planner event as the GraphQL `event(id)` query returns it.
 */
@Serializable
data class Event(
    val id: Int = 0,
    @SerialName("title") val name: String = "",
    @Serializable(with = FcldDateSerializer::class) val startDate: Date? = null,
    @Serializable(with = FcldDateSerializer::class) val endDate: Date? = null,
    @SerialName("eventType") val type: EventType? = null,
)
