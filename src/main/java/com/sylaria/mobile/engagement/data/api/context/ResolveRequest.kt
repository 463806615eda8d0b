package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

/**
 * Request body carrying the resolve flag
 */
@Serializable
data class ResolveRequest(
    val resolve: Boolean
)
