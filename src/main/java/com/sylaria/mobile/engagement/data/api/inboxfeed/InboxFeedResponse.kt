/*
 * Carries one page of inbox feed items, their total count and optional paging, decoded from JSON
 * and passed between Android components as a Parcel. writeToParcel and FeedResponseCreator must
 * use the same field order: item count, items, total, paging flag, then paging.
 */
package com.sylaria.mobile.engagement.data.api.inboxfeed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import app.engagement.api.FeedPagingSerializer

/**
 * Decoding accepts the item list under either the key data or feed_items, and paging defaults to
 * null when the key is absent.
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class InboxFeedResponse(
    @JsonNames("data", "feed_items")
    val data: List<EngagementItem>,
    @SerialName("total") val totalItems: Int,
    @Embedded @Serializable(FeedPagingSerializer::class) val paging: FeedPaging? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(data.size)
        data.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(totalItems)
        // The 0 or 1 flag tells the reader whether paging data follows, so null survives the round
        // trip.
        if (paging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paging.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxFeedResponse> = FeedResponseCreator()
    }

    class FeedResponseCreator : Parcelable.Creator<InboxFeedResponse> {
        /**
         * Reads in writeToParcel's order, and the first int sets how many items follow, so a count
         * of 0 gives an empty list.
         */
        override fun createFromParcel(parcel: Parcel): InboxFeedResponse =
            InboxFeedResponse(
                (0 until parcel.readInt()).map { EngagementItem.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<FeedPaging>().createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<InboxFeedResponse?> = arrayOfNulls(size)
    }
}
