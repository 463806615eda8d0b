package app.analytics

import Qa.Analytics
import Ra.Plugin
import Va.putAll
import Xd.JsonArrayBuilder
import Xd.JsonObjectBuilder
import Xd.JsonPrimitive
import Xd.add
import Xd.put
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

    /**
     * Copies [current], then writes each new property over any existing key with the same name.
     */
    private fun mergeProperties(current: JsonObject, newProperties: Map<String, Any>): JsonObject {
        val builder = JsonObjectBuilder()
        builder.putAll(current)
        for(e in newProperties) {
            // Numbers, booleans and strings stay JSON primitives. Any other value is serialized by
            // Gson and stored as a JSON string, not as a nested object.
            when(e.value) {
                is Number -> builder.put(e.key, e.value as Number)
                is Boolean -> builder.put(e.key, e.value as Boolean)
                is String -> builder.put(e.key, e.value as String)
                is List<*> -> {
                    val array = JsonArrayBuilder()
                    for(item in e.value as List<*>) {
                        when(item) {
                            is Number -> array.add(JsonPrimitive(item))
                            is Boolean -> array.add(JsonPrimitive(item))
                            is String -> array.add(JsonPrimitive(item))
                            else -> array.add(gson.toJson(item))
                        }
                    }
                    builder.put(e.key, array.build())
                }
                else -> {
                    builder.put(e.key, gson.toJson(e.value))
                }
            }
        }
        return builder.build()
    }

    override fun execute(event: BaseEvent): BaseEvent? {
        // Only track and screen events are enriched; other types pass through untouched.
        when (event) {
            is TrackEvent -> {
                event.properties = mergeProperties(event.properties, eventProperties)
            }
            is ScreenEvent -> {
                event.properties = mergeProperties(event.properties, eventProperties)
            }
        }
        // The event is always returned, so this plugin never drops one.
        return event
    }
}
