/*
 * Serializable wrapper around a list of MentionInfo; a missing mentions field decodes to an empty
 * list.
 */
package com.sylaria.mobile.publisher_daltebex.data.local.entity

import androidx.annotation.Keep
import com.sylaria.mobile.evsara_domain.model.local.posts.details.MentionInfo
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChannelData(
    val mentions: List<MentionInfo> = emptyList()
)
