/*
 * Serializable model holding a single Boolean status field, with no other payload.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class EngagementActionResponse(
    val status: Boolean
)
