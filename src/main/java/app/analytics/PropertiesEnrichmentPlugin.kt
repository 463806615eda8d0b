/*
 * A Segment enrichment plugin that copies a fixed map of properties into each track and screen
 * event and passes other events through unchanged. mergeProperties rebuilds the JSON object from
 * the event's existing properties, then writes each map entry, so configured keys overwrite event
 * keys of the same name. Numbers, booleans and strings become JSON primitives, lists become JSON
 * arrays, and other values are serialized with Gson.
 */
package app.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putAll
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import com.google.gson.Gson
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.TrackEvent
import kotlinx.serialization.json.JsonObject

/*
 * Analytics Plugin that merges the given properties into the properties of track and screen events
 */
class PropertiesEnrichmentPlugin(analytics: Analytics,
    private val eventProperties: Map<String, Any>
): Plugin {
    override lateinit var analytics: Analytics
    override val type: Plugin.Type = Plugin.Type.Enrichment
    private val gson = Gson()

    init {
        this.analytics = analytics
    }

    private fun mergeProperties(current: JsonObject, newProperties: Map<String, Any>): JsonObject =
        buildJsonObject {
        putAll(current)
        for(e in newProperties) {
            when(e.value) {
                is Number -> put(e.key, e.value as Number)
                is Boolean -> put(e.key, e.value as Boolean)
                is String -> put(e.key, e.value as String)
                is List<*> -> {
                    put(e.key, buildJsonArray {
                    for(item in e.value as List<*>) {
                        when(item) {
                            is Number -> add(JsonPrimitive(item))
                            is Boolean -> add(JsonPrimitive(item))
                            is String -> add(JsonPrimitive(item))
                            else -> add(gson.toJson(item))
                        }
                    }
                    })
                }
                else -> {
                    // The Gson output is stored as a JSON string, not as a nested object; for
                    // example, mapOf("a" to 1) becomes the string {"a":1}.
                    put(e.key, gson.toJson(e.value))
                }
            }
        }
    }

    override fun execute(event: BaseEvent): BaseEvent? {
        when (event) {
            is TrackEvent -> {
                event.properties = mergeProperties(event.properties, eventProperties)
            }
            is ScreenEvent -> {
                event.properties = mergeProperties(event.properties, eventProperties)
            }
            else -> {}
        }
        // Returning the event rather than null keeps it in the pipeline.
        return event
    }
}
