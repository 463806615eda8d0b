/*
 * Parcels an item author by hand: name, tag ids as an int array, then the connection flag as an
 * int, and createFromParcel reads them back in that same order.
 */
package com.sylaria.mobile.engagement.data.model.inboxfeed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The author of an item. A connection is one of the customer's own connected profiles, that is
 * the brand.
 */
@Serializable
data class ItemCreator(
    @ColumnInfo(name = "displayName") val name: String = "",
    @ColumnInfo(name = "tags") @SerialName("tags") val agentTags: Set<Int> = emptySet(),
    @SerialName("is_connection") val isConnection: Boolean = false,
) : Parcelable {

    val isBrand: Boolean get() = isConnection

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The set becomes an int array on write and a set again on read.
        dest.writeIntArray(agentTags.toIntArray())
        // 1 for true, 0 for false; the reader treats any nonzero int as true.
        dest.writeInt(if (isConnection) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemCreator> {
            override fun createFromParcel(parcel: Parcel) =
                ItemCreator(parcel.readString()!!, parcel.createIntArray()!!.toSet(), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ItemCreator>(size)
        }
    }
}
