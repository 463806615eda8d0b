package com.sylaria.mobile.engagement.data.model.inboxfeed

import android.os.Parcel
import android.os.Parcelable
import app.engagement.api.AttachmentImageSerializer
import kotlinx.serialization.Serializable
import model.Attachment
import kotlinx.serialization.json.Json

/**
 * What an item carries besides its text: a link share, a download, a location, contact cards
 * (primary, shown as a card) or photos and videos (secondary, shown as thumbnails).
 */
@Serializable
data class ItemAttachment(
    val type: String = "",
    val url: String = "",
    val title: String = "",
    val description: String = "",
    @Serializable(with = AttachmentImageSerializer::class) val image: AttachmentImage? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val collectionEntries: List<CollectionEntry> = emptyList(),
    /** A review's recommendation, null when the review gives stars instead. */
    val recommended: Boolean? = null,
    val rating: Int = 0,
) : Parcelable {

    @Serializable
    data class AttachmentImage(val url: String, val height: Int = 0, val width: Int = 0)

    @Serializable
    data class CollectionEntry(val contact: ContactDetails = ContactDetails())

    /**
     * Exact, case-sensitive match; an empty or unknown type sets neither flag.
     */
    val hasPrimaryFlag: Boolean get() = type in listOf("share", "download", "location", "collection")

    val hasSecondaryFlag: Boolean get() = type in listOf("photo", "video", "album")

    val hasThumbnail: Boolean get() = hasSecondaryFlag

    /** The photo, video or album as a thumbnail shows it. */
    val media: Attachment get() = Attachment(type, url, image?.width ?: 0, image?.height ?: 0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcelled as a single JSON string, so every field must be serializable to survive the
        // round trip.
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemAttachment> {
            // Reads back the string written above; a null there throws.
            override fun createFromParcel(parcel: Parcel) = Json.decodeFromString(serializer(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ItemAttachment>(size)
        }
    }
}
