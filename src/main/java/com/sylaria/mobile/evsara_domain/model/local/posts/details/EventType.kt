/*
 * Serializable type carrying only a color, held as a plain String.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts.details

import kotlinx.serialization.Serializable

@Serializable
data class EventType(
    val color: String
)
