/*
 * Models a social-media account profile that kotlinx.serialization can decode from JSON, with
 * SerialName mapping snake_case keys onto the properties, and that Android components can pass to
 * each other as a Parcelable. Two profiles count as equal when their numeric id matches, whatever
 * their other fields hold. The helper methods build initials, search matches and a fallback
 * display name from the name-like fields. writeToParcel and ProfileCreator must write and read the
 * fields in the same order, and the companion's CREATOR is how Android rebuilds instances.
 */
package com.sylaria.mobile.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
@Keep
data class Profile(
    val id: Int = 0,
    @SerialName("channel_profile_id")
    val profileId: String = "",
    val name: String = "",
    val channel: SocialMediaPlatform = SocialMediaPlatform.FB,
    @SerialName("picture")
    val imgUrl: String = "",
    @SerialName("has_access_token")
    val accessToken: Boolean = false,
    @SerialName("network_id")
    val networkId: String = "",
    @SerialName("remote_id")
    val remoteId: String = "",
    @SerialName("network_identifier")
    val networkIdentifier: String = "",
    @SerialName("profile_url")
    val profileUrl: String? = "",
    @SerialName("picture_url")
    val pictureUrl: String? = "",
    @SerialName("account_name")
    val accountName: String? = "",
    @SerialName("display_name")
    val displayName: String? = "",
    val ingFbId: String = "",
    val platformPriority: Int = 0,
    var reaction: String = "",
    var possiblePostOwnerIds: List<Int> = emptyList()
) : Parcelable {

    // Profiles are identified by their id only
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use only id, so two copies with different names but the same
        // id match in sets and as map keys.
        other as Profile
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must mirror createFromParcel field for field; a swap silently shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(profileId)
            writeString(name)
            // The channel is stored as its enum constant name and rebuilt with valueOf, so
            // renaming a constant breaks reading older parcels.
            writeString(channel.name)
            writeString(imgUrl)
            // A Boolean goes into the parcel as an Int, 1 or 0, and is read back as a nonzero
            // check.
            writeInt(if (accessToken) 1 else 0)
            writeString(networkId)
            writeString(remoteId)
            writeString(networkIdentifier)
            writeString(profileUrl)
            writeString(pictureUrl)
            writeString(accountName)
            writeString(displayName)
            writeString(ingFbId)
            writeInt(platformPriority)
            writeString(reaction)
            // The list is written as a count followed by its elements, so the reader knows how
            // many ints to take.
            writeInt(possiblePostOwnerIds.size)

            possiblePostOwnerIds.forEach { writeInt(it) }
        }
    }

    val isTwitter: Boolean
        get() = channel == SocialMediaPlatform.TW

    val isFacebook: Boolean
        get() = channel == SocialMediaPlatform.FB

    val isLinkedIn: Boolean
        get() = channel == SocialMediaPlatform.LNK

    val isInstagram: Boolean
        get() = channel == SocialMediaPlatform.ING

    /**
     * True only for the TW, FB, ING and LNK channels.
     */
    fun canBeUsedForDalteBex() = isTwitter || isFacebook || isInstagram || isLinkedIn

    fun getInitials(): String {
        val initialArr = this.name.split(" ").filter { it.isNotEmpty() }
        var fullInitials = ""

        // Empty words are dropped, so this returns "" when name is empty or contains only
        // spaces.
        if (initialArr.isEmpty() || this.name.isEmpty()) return fullInitials
        // A single word gives its first letter, so "Ada" gives "A". With more words only the first
        // two count, so "Ada King Lovelace" gives "AK".
        if (initialArr.size == 1) {
            fullInitials = initialArr.first()[0].toString()
        } else {
            for (i in 0..1) {
                fullInitials += initialArr[i][0]
            }
        }

        return fullInitials
    }

    fun containsSearchQuery(query: String?): Boolean {
        // Null or empty queries never match. Otherwise the match is a case-insensitive substring
        // test on displayName, then name, then accountName, using the default locale. For example,
        // "kin" matches the name "Ada King".
        if (query == null || query.isEmpty()) return false

        val searchQuery = query.lowercase(Locale.getDefault())
        if (this.displayName.orEmpty().lowercase(Locale.getDefault()).contains(searchQuery)) return true
        if (this.name.lowercase(Locale.getDefault()).contains(searchQuery)) return true
        if (this.accountName.orEmpty().lowercase(Locale.getDefault()).contains(searchQuery)) return true

        return false
    }

    fun getDisplayableName(): String {
        // Falls back through displayName, name, accountName and networkId, taking the first that
        // is non-empty. If displayName is null and name is empty, accountName "ada" gives "ada".
        var preparedName = this.displayName.orEmpty()
        if (preparedName.isEmpty()) preparedName = this.name
        if (preparedName.isEmpty()) preparedName = this.accountName.orEmpty()
        if (preparedName.isEmpty()) preparedName = this.networkId

        return preparedName
    }

    class ProfileCreator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // The let block builds the Profile, and its result is what this method returns.
            val listSize = parcel.let {
                var listSize = 0
                val id = it.readInt()
                val profileId = it.readString()
                val name = it.readString()
                val platform = it.readString()!!.let(SocialMediaPlatform::valueOf)
                val imgUrl = it.readString()
                val accessToken = it.readInt() != 0
                val networkId = it.readString()
                val remoteId = it.readString()
                val networkIdentifier = it.readString()
                val profileUrl = it.readString()
                val pictureUrl = it.readString()
                val accountName = it.readString()
                val displayName = it.readString()
                val ingFbId = it.readString()
                val platformPriority = it.readInt()
                val possiblePostOwnerIds = mutableListOf<Int>()
                // Strings that were non-null when written are unwrapped with !!. A parcel that
                // does not hold them in this layout throws here.
                val reaction = it.readString()!!
                listSize = it.readInt()
                // Reads exactly the count written before the list; a count of zero or less leaves
                // the list empty.
                while (listSize > 0) {
                    possiblePostOwnerIds.add(it.readInt())
                    listSize--
                }

                return@let Profile(
                    id,
                    profileId!!,
                    name!!,
                    platform,
                    imgUrl!!,
                    accessToken,
                    networkId!!,
                    remoteId!!,
                    networkIdentifier!!,
                    profileUrl,
                    pictureUrl,
                    accountName,
                    displayName,
                    ingFbId!!,
                    platformPriority,
                    reaction,
                    possiblePostOwnerIds
                )
            }
            return listSize
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR = ProfileCreator() as Parcelable.Creator<Profile>
        const val TWITTER_PLATFORM_PRIORITY = 2
        const val INSTAGRAM_PLATFORM_PRIORITY = 1
        const val FACEBOOK_PLATFORM_PRIORITY = 0
        const val LINKEDIN_PLATFORM_PRIORITY = 3
    }
}
