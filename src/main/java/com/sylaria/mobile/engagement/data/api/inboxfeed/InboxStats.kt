/*
 * Maps each string key to one StatsItem.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import kotlinx.serialization.Serializable

@Serializable
data class InboxStats(val stats: Map<String, StatsItem>)
