/*
 * Three required boolean flags, carried as the featureGroups part of InboxFeedFilter.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import kotlinx.serialization.Serializable

@Serializable
data class FeatureGroups(
    val ownerObjects: Boolean,
    val profileObjects: Boolean,
    val context: Boolean,
)
