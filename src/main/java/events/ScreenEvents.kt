package events

import app.analytics2.AnalyticsEvent
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A screen was shown; [path] names the screens that led to it, if any. */
fun viewScreenEvent(path: List<String>) = AnalyticsEvent(
    "Screen Viewed",
    buildJsonObject { put("path", path.joinToString("/")) },
)
