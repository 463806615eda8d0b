/*
 * Two visibility operations, each serialized under its SerialName string rather than the enum
 * constant name.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HideType {
    @SerialName(value = "hide")
    HIDE,

    @SerialName(value = "unhide")
    UNHIDE;

    companion object {
        /**
         * Maps true to HIDE and false to UNHIDE, so callers pass the wanted hidden state.
         */
        fun fromBoolean(booleanValue: Boolean) = when(booleanValue) {
            true -> HIDE
            false -> UNHIDE
        }
    }
}
