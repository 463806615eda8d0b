/*
 * Builds the inbox feed's analytics events as named events with JSON properties.
 */
package events

import app.analytics2.AnalyticsEvent
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Analytics events of the inbox feed.
 */
object InboxEvents {
    /**
     * Sends both the id and the display name of the inbox.
     */
    fun loaded(inbox: Inbox) = AnalyticsEvent(
        "Inbox Loaded",
        buildJsonObject {
            put("inbox_id", inbox.id)
            put("inbox_name", inbox.name)
        },
    )

    /**
     * Takes only an id, so no inbox object is needed; a count of zero is sent as it is.
     */
    fun loadedWithCount(inboxId: Int, count: Int) = AnalyticsEvent(
        "Inbox Search Loaded",
        buildJsonObject {
            put("inbox_id", inboxId)
            put("result_count", count)
        },
    )
}
