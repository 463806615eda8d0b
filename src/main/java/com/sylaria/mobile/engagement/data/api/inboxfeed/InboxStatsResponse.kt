/*
 * Wraps InboxStats under the JSON key data.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import kotlinx.serialization.Serializable

@Serializable
data class InboxStatsResponse(val data: InboxStats)
