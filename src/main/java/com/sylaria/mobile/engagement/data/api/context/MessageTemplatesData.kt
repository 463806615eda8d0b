/*
 * Serializable pair of Int fields, current and pages, with no range checks applied.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.Serializable

@Serializable
data class MessageTemplatesData(
    val current: Int,
    val pages: Int
)
