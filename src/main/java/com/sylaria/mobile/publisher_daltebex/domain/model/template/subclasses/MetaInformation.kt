/*
 * Holds serializable template metadata: a channel string, a nested ChannelData, an id and a
 * template id.
 */
package com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses

import androidx.annotation.Keep
import com.sylaria.mobile.publisher_daltebex.data.local.entity.ChannelData
import kotlinx.serialization.Serializable

/**
 * All four fields default to null, so decoding accepts input that leaves any of them out.
 */
@Serializable
@Keep
data class MetaInformation(
    val channel: String? = null,
    val channel_data: ChannelData? = null,
    val id: String? = null,
    val template_id: String? = null
)
