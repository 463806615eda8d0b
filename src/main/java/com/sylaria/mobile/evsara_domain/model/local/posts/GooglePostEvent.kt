/*
 * Serializable event details whose start and end times are read and written through
 * FcldDateSerializer. An absent date falls back to the time the object was built.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.core.FcldDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GooglePostEvent (
    var id: Int = 0,
    @SerialName("title") var title: String? = "",
    @SerialName("start_date_time")
    @Serializable(with = FcldDateSerializer::class)
    var startDate: Date? = Date(),
    @SerialName("end_date_time")
    @Serializable(with = FcldDateSerializer::class)
    var endDate: Date? = Date(),
    @SerialName("with_time") var withTime: Boolean? = false
)
