/*
 * Two flag operations, each serialized under its SerialName string rather than the enum constant
 * name.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlagType {
    @SerialName(value = "mark")
    MARK,

    @SerialName(value = "remove")
    REMOVE;

    companion object {
        /**
         * Maps true to MARK and false to REMOVE, so callers pass the wanted flag state.
         */
        fun fromBoolean(booleanValue: Boolean) = when(booleanValue) {
            true -> MARK
            false -> REMOVE
        }
    }
}
