/*
 * Serializable request body combining a set-or-unset action, the reaction itself and a profile id.
 */
package com.sylaria.mobile.engagement.data.api.context

import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import kotlinx.serialization.Serializable

@Serializable
data class ReactionRequest(
    val action: ReactionType,
    val reaction: Reaction,
    val profileId: String,
)
