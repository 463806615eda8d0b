/*
 * Pairs named filters, kept as raw JSON objects, with the feature-group flags.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class InboxFeedFilter(
    @SerialName("filter")
    val inboxFilters: Map<String, JsonObject>,
    val featureGroups: FeatureGroups,
)
