package com.sylaria.mobile.engagement.data.model.inboxfeed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reaction kinds; on the wire and in the reaction counts they are lower case.
 */
@Serializable
enum class Reaction {
    @SerialName("like") LIKE,
    @SerialName("love") LOVE,
    @SerialName("dislike") DISLIKE,
}
