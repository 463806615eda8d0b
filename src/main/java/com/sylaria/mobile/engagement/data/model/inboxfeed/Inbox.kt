package com.sylaria.mobile.engagement.data.model.inboxfeed

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * An inbox: a named set of feed filters. Ids 0 to 5 are the built-in inboxes (new, group,
 * community, approval, archive, search); custom inboxes come from the server.
 */
@Entity
data class Inbox(
    @PrimaryKey val id: Int,
    val name: String,
    val config: Map<String, JsonObject>,
    val identityId: Int? = null,
    val unresolved: Int = 0,
) {
    /** The built-in kind is the id. */
    val type: Int get() = id

    /** Cards of the built-in inboxes other than search can be swiped; the others only open. */
    fun canSwipe(): Boolean = id in 0..4

    /** Stats are requested and answered under this key. */
    val key: String get() = id.toString()

    companion object {
        // Null becomes JsonNull and booleans stay booleans; anything else is sent as a string,
        // e.g. eq(7) gives {"eq":"7"}.
        private fun eq(value: Any?) = JsonObject(
            mapOf("eq" to when (value) {
                null -> JsonNull
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }),
        )

        /**
         * Filters of a built-in inbox, field name to condition; [argument] is the identity id for
         * the group and archive inboxes and the search text for the search inbox.
         */
        fun filtersFor(id: Int, argument: String? = null): Map<String, JsonObject> = when (id) {
            // Without [argument], owner matches JSON null, the same condition inbox 2 uses.
            1 -> mapOf("resolved" to eq(false), "owner" to eq(argument))
            2 -> mapOf("resolved" to eq(false), "owner" to eq(null))
            3 -> mapOf("flagged" to eq(true))
            4 -> mapOf("resolved" to eq(true), "owner" to eq(argument))
            // A null search text becomes an empty contains condition; id 0 and every other id fall
            // through to the unresolved-only filter.
            5 -> mapOf("content" to JsonObject(mapOf("contains" to JsonPrimitive(argument.orEmpty()))))
            else -> mapOf("resolved" to eq(false))
        }
    }
}
