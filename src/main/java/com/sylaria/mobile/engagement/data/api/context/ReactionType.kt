/*
 * Enumerates the two reaction actions, which serialize as the lowercase strings set and unset.
 */
package com.sylaria.mobile.engagement.data.api.context

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReactionType {
    @SerialName("set")
    SET,

    @SerialName("unset")
    UNSET;

    companion object {
        /**
         * Maps true to SET and false to UNSET.
         */
        fun fromBoolean(booleanValue: Boolean) = when (booleanValue) {
            true -> SET
            false -> UNSET
        }
    }
}
