/*
 * Serializable wrapper for a list of mention entries, where an absent mentions field decodes as an
 * empty list.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.evsara_domain.model.local.posts.details.MentionInfo
import kotlinx.serialization.Serializable

@Serializable
data class ChannelData(
    var mentions: List<MentionInfo> = emptyList()
)
