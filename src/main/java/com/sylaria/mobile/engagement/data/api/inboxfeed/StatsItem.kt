/*
 * Kotlin-serializable payload holding a single count of unresolved items.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import kotlinx.serialization.Serializable

@Serializable
data class StatsItem(val unresolved: Int)
