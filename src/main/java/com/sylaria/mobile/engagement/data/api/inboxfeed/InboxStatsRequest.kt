/*
 * Builds the stats request body by mapping each inbox key to that inbox's config.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class InboxStatsRequest(val filters: Map<String, Map<String, JsonObject>>) {
    companion object {
        /**
         * If keys repeat, associateBy keeps the last inbox, and an empty list gives empty filters.
         */
        fun fromInboxList(inboxList: List<Inbox>) =
            InboxStatsRequest(
                inboxList
                    .associateBy { it.key }
                    .mapValues { (_, inbox) -> inbox.config },
            )
    }
}
