/*
 * Carries an item's moderation flags and parcels them as the resolution int followed by one
 * boolean array of the eight flags.
 */
package com.sylaria.mobile.engagement.data.model.inboxfeed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import kotlinx.serialization.Serializable

/**
 * Moderation state of an item; resolution is 1 when resolved and 0 when open.
 */
@Serializable
data class ItemStatus(
    @ColumnInfo(name = "isChecked") val resolution: Int = 0,
    val isFlagged: Boolean = false,
    val isDeleted: Boolean = false,
    val isHidden: Boolean = false,
    val isDeletable: Boolean = false,
    val isHideable: Boolean = false,
    val isLikeable: Boolean = false,
    val isPreliminary: Boolean = false,
    val isMention: Boolean = false,
) : Parcelable {

    /**
     * Only 1 counts as resolved; 0 and any other value read as open.
     */
    val isResolved: Boolean get() = resolution == 1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resolution)
        // The array order is the contract with createFromParcel, which maps f[0] to f[7] back onto
        // the constructor in this order; a flag added here must be added at the same index there.
        dest.writeBooleanArray(
            booleanArrayOf(isFlagged, isDeleted, isHidden, isDeletable, isHideable, isLikeable, isPreliminary, isMention),
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemStatus> {
            override fun createFromParcel(parcel: Parcel): ItemStatus {
                val resolution = parcel.readInt()
                val f = parcel.createBooleanArray()!!
                return ItemStatus(resolution, f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7])
            }

            override fun newArray(size: Int) = arrayOfNulls<ItemStatus>(size)
        }
    }
}
