/*
 * Internal serializable pair of a direction string and a Long timestamp.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import kotlinx.serialization.Serializable

@Serializable
internal data class FeedPagingDirection(val direction: String, val timestamp: Long)
