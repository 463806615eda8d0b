/*
 * Counts an item's shares and reactions; totalCount sums all reaction counts, so an empty map
 * gives 0. The parcel form writes the share count, the map size, then each reaction's name and
 * count.
 */
package com.sylaria.mobile.engagement.data.model.inboxfeed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Counters of an item: shares and the count of each reaction.
 */
@Serializable
data class ItemInsights(
    val timesShared: Int = 0,
    val reactions: Map<Reaction, Int> = emptyMap(),
) : Parcelable {

    val totalCount: Int get() = reactions.values.sum()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timesShared)
        dest.writeInt(reactions.size)
        reactions.forEach { (reaction, count) ->
            dest.writeString(reaction.name)
            dest.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemInsights> {
            // The size is read first to know how many pairs follow; a name that is no longer a
            // Reaction makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = ItemInsights(
                parcel.readInt(),
                (0 until parcel.readInt()).associate { Reaction.valueOf(parcel.readString()!!) to parcel.readInt() },
            )

            override fun newArray(size: Int) = arrayOfNulls<ItemInsights>(size)
        }
    }
}
