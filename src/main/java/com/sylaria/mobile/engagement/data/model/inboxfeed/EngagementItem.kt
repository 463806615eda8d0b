/*
 * Models one inbox feed item that is decoded from JSON with kotlinx.serialization, stored as a
 * Room entity with several embedded value objects, and passed between Android components as a
 * Parcelable. Read-only properties derive the display name, depth in a thread, first profile,
 * attachment flags and channel classification from the stored fields. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Most nullable values
 * are written after a 0/1 presence int, which the reader checks before reading the value.
 */
package com.sylaria.mobile.engagement.data.model.inboxfeed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sylaria.mobile.core.FcldDateSerializer
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedResponse
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@ConsistentCopyVisibility
@Entity
@Serializable
data class EngagementItem internal constructor (
	@PrimaryKey val id : String		=	"",
			@SerialName("url")
	val directLink : String				=	"",
	val parentId : String 				=	"",
	val rootId : String					=	"",
	val type : String					=	"",
	val rootType : String				=	"",
	val parentType : String				=	"",
	@Embedded(prefix = "team_member_") val owner : TeamMember?				=	null,
	val channel : SocialMediaPlatform?	=	null,
	val profiles : List<Profile> 		=	emptyList(),
	val content : String 				=	"",
			@SerialName("abstract")
	val abstractContent : String		=	"",
	val context : EngagementItem?		=	null,
	val attachment : ItemAttachment?	=	null,
	val manualSentiment : Int			=	0,
			@SerialName("creator")
	@Embedded val itemCreator : ItemCreator		=	ItemCreator(),
	@Serializable(FcldDateSerializer::class)
		@SerialName("created_at")
	val createdDate: Date				=	Date(),
	@Serializable(FcldDateSerializer::class)
		@SerialName("ubx_sorting_date")
	val ubxSortingDate: Date			=	Date(),
	val actions: Map<String, Boolean>	=	emptyMap(),
	@Embedded val status : ItemStatus				=	ItemStatus(),
			@SerialName("tags")
	val tagIds : Set<Int>				=	emptySet(),
	@Embedded val insights : ItemInsights			=	ItemInsights(),
	@Embedded val children: InboxFeedResponse?	=	null,
	@Serializable(FcldDateSerializer::class)
		@SerialName("last_inbound_message_at")
	val lastInboundMessageAt: Date?		=	null,
	@SerialName("reply_time_in_seconds")
	val replyTimeInSeconds: Long?		=	null
) : Parcelable {

	/**
	 * For any type string in the list, the first profile's name is used. Otherwise a non-null
	 * context wins, even when its creator name is empty. After that comes the item's own creator
	 * name, and the first profile's name is the last resort.
	 */
	val displayName: String
		get() {
			return if ( listOf(
					"FB_CONVERSATION_TYPE", "FB_MESSAGE_TYPE", "FB_REVIEW_TYPE", "FB_POST_TYPE",
					"TW_TWEET_TYPE", "TW_MESSAGE_TYPE", "TW_CONVERSATION",
					"WAB_CONVERSATION_TYPE", "WAB_MESSAGE_TYPE",
					"GMB_REVIEW_TYPE", "GMB_ANSWER_TYPE", "GMB_QUESTION_TYPE"
				).contains(type) ) {
				primaryProfile.name
			} else if ( context != null ) {
				context.itemCreator.name
			} else if ( itemCreator.name.isNotEmpty() ) {
				itemCreator.name
			} else {
				primaryProfile.name
			}
		}

	/**
	 * Depth in the thread. An item with id "c", parentId "b" and rootId "a" gives 2. Items built
	 * with the default empty ids match id == rootId and count as 0.
	 */
	val relationLevel: Int
		get() {
			return when {
				id == rootId -> 0
				parentId == rootId -> 1
				else -> 2
			}
		}

	/**
	 * Falls back to an empty Profile() so callers never index into an empty list.
	 */
	val primaryProfile: Profile
		get() {
			return if ( profiles.isEmpty() ) {
				Profile()
			} else {
				profiles[0]
			}
		}

	/**
	 * A missing attachment reads as false for both flags.
	 */
	val hasPrimaryAttachmentFlag
		get() = attachment?.hasPrimaryFlag ?: false
	val hasSecondaryAttachmentFlag
		get() = attachment?.hasSecondaryFlag ?: false

	/**
	 * Any item on the WAB channel counts as a message, whatever its type string.
	 */
	val isMessageType: Boolean
		get() {
			return ( type == "FB_MESSAGE_TYPE" || type == "TW_MESSAGE_TYPE" || type == "ING_MESSAGE_TYPE" ||
				type == "FB_CONVERSATION_TYPE" || type == "ING_CONVERSATION_TYPE" ||
				type == "TW_CONVERSATION" || channel == SocialMediaPlatform.WAB )
		}

	/*
	 * Channels outside this list are reported as unsupported.
	 */
	val isUnsupportedChannel: Boolean
		get() {
			// A null channel is also reported as unsupported, because the list never contains
			// null.
			return !listOf(
				SocialMediaPlatform.FB,
				SocialMediaPlatform.TW,
				SocialMediaPlatform.ING,
				SocialMediaPlatform.WAB
			).contains( channel )
		}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Every write here has a matching read at the same position in createFromParcel. Adding or
	 * reordering a field on one side only corrupts every field after it.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(directLink)
		dest.writeString(parentId)
		dest.writeString(rootId)
		dest.writeString(type)
		dest.writeString(rootType)
		dest.writeString(parentType)
		dest.writeParcelable(owner, flags)
		// The channel is stored by enum name and restored with valueOf. Renaming a constant makes
		// parcels that already hold the old name fail to read.
		if (channel == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeString(channel.name)
		}
		// The size comes first so the reader knows how many profiles follow.
		dest.writeInt(profiles.size)
		profiles.forEach {
			dest.writeParcelable(it, flags)
		}
		dest.writeString(content)
		dest.writeString(abstractContent)
		if (context == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The context item is written inline with the same method, so a chain of contexts
			// nests recursively.
			context.writeToParcel(dest, flags)
		}
		if (attachment == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			attachment.writeToParcel(dest, flags)
		}
		dest.writeInt(manualSentiment)
		itemCreator.writeToParcel(dest, flags)
		// Dates go through Java serialization, and the reader casts them back to Date.
		dest.writeSerializable(createdDate)
		dest.writeSerializable(ubxSortingDate)
		dest.writeInt(actions.size)
		actions.forEach {
			dest.writeString(it.key)
			dest.writeInt( if ( it.value ) 1 else 0 )
		}
		status.writeToParcel(dest, flags)
		dest.writeInt(tagIds.size)
		tagIds.forEach {
			dest.writeInt(it)
		}
		insights.writeToParcel(dest, flags)
		if (children == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			children.writeToParcel(dest, flags)
		}
		// writeSerializable accepts null, so this field needs no presence flag, unlike
		// replyTimeInSeconds below.
		dest.writeSerializable(lastInboundMessageAt)
		if (replyTimeInSeconds == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(replyTimeInSeconds)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<EngagementItem> = object : Parcelable.Creator<EngagementItem> {
			override fun createFromParcel(parcel: Parcel): EngagementItem {
				// Arguments are positional and follow the constructor order, which is also the
				// write order. The !! on strings holds because the writer only writes non-null
				// strings for these fields.
				return EngagementItem(
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readParcelable(EngagementItem::class.java.classLoader),
					if (parcel.readInt() == 0) {
						null
					} else {
						SocialMediaPlatform.valueOf(parcel.readString()!!)
					},
					ArrayList<Profile>().also {
						val count = parcel.readInt()
						repeat(count) { _ ->
							it.add( parcel.readParcelable(EngagementItem::class.java.classLoader)!! )
						}
					},
					parcel.readString()!!,
					parcel.readString()!!,
					if ( parcel.readInt() == 0 ) {
						null
					} else {
						// Recursive call that rebuilds the nested context written by
						// context.writeToParcel.
						createFromParcel(parcel)
					},
					if ( parcel.readInt() == 0 ) {
						null
					} else {
						ItemAttachment.CREATOR.createFromParcel(parcel)
					},
					parcel.readInt(),
					ItemCreator.CREATOR.createFromParcel(parcel),
					parcel.readSerializable() as Date,
					parcel.readSerializable() as Date,
					LinkedHashMap<String, Boolean>().also {
						val count = parcel.readInt()
						repeat(count) { _ ->
							val key = parcel.readString()!!
							// Booleans were written as 1 or 0, so any nonzero value reads as true.
							val value = parcel.readInt() != 0
							it[key] = value
						}
					},
					ItemStatus.CREATOR.createFromParcel(parcel),
					LinkedHashSet<Int>().also {
						val count = parcel.readInt()
						repeat(count) { _ ->
							it.add(parcel.readInt())
						}
					},
					ItemInsights.CREATOR.createFromParcel(parcel),
					if ( parcel.readInt() == 0 ) {
						null
					} else {
						InboxFeedResponse.CREATOR.createFromParcel(parcel)
					},
					parcel.readSerializable() as Date?,
					if ( parcel.readInt() == 0 ) {
						null
					} else {
						parcel.readLong()
					}
				)
			}

			override fun newArray(size: Int): Array<EngagementItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
