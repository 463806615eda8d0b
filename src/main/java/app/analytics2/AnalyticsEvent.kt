package app.analytics2

import kotlinx.serialization.json.JsonObject

/**
 * An analytics event with its name and properties.
 */
class AnalyticsEvent(
    val name: String,
    val properties: JsonObject,
)
