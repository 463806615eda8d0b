package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra data the planner keeps per channel post ("facebook_post", "linkedin_post"), such as the
 * names behind the mention ids in the message.
 */
@Serializable
data class MetaInformation(
    val channel: String? = null,
    @SerialName("channel_data") val channelData: ChannelData? = null,
)
