/*
 * Converts a string-keyed map into a kotlinx.serialization JsonObject. Numbers, booleans and
 * strings stay JSON primitives, and lists become JSON arrays one level deep. Every other value,
 * nested maps and nulls included, is serialized by Gson and stored as a JSON string, so a reader
 * has to parse that text again.
 */
package app.json

import com.google.gson.Gson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/**
 * One Gson instance is shared by every call.
 */
private val gson = Gson()

fun Map<String, Any?>.toJsonObject(): JsonObject =
    buildJsonObject {
        forEach { (k, v) ->
            when (v) {
                is Number -> put(k, JsonPrimitive(v))
                is Boolean -> put(k, JsonPrimitive(v))
                is String -> put(k, JsonPrimitive(v))
                is List<*> -> put(
                    k,
                    buildJsonArray {
                        v.forEach { e ->
                            when (e) {
                                is Number -> add(JsonPrimitive(e))
                                is Boolean -> add(JsonPrimitive(e))
                                is String -> add(JsonPrimitive(e))
                                // Any other element is stored as its Gson JSON text
                                else -> add(JsonPrimitive(gson.toJson(e)))
                            }
                        }
                    },
                )
                // Any other value is stored as its Gson JSON text
                else -> put(k, JsonPrimitive(gson.toJson(v)))
            }
        }
    }
