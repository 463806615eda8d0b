package com.sylaria.mobile.engagement.data.model.inboxfeed

import com.sylaria.mobile.engagement.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reaction kinds; on the wire and in the reaction counts they are lower case. Each shows as a
 * glyph ([labelRes]) in its colour ([colorRes]).
 */
@Serializable
enum class Reaction(val labelRes: Int, val colorRes: Int) {
    /**
     * The SerialName values are the keys on the wire and in the counts; changing one stops
     * matching reactions already sent in lower case.
     */
    @SerialName("like") LIKE(R.string.inbox_reaction_like, R.color.inbox_reaction_like),
    @SerialName("love") LOVE(R.string.inbox_reaction_love, R.color.inbox_reaction_love),
    @SerialName("dislike") DISLIKE(R.string.inbox_reaction_like, R.color.inbox_reaction_dislike),
}
