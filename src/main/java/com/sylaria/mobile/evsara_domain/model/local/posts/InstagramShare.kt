/*
 * Models an Instagram share decoded from JSON and exposes it through PlatformPost by mapping
 * caption, accounts and the type string onto the shared members. The transient hasDetails flag is
 * never decoded, so it stays false unless it is passed to the constructor. That flag switches
 * account counting between every account and only those not flagged isStatusThree.
 * updateAccountStatus changes the account objects in place, which can alter later results of
 * countAccounts, doneCount and allAccountsReady.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.publisher.data.InstagramAccount
import com.sylaria.mobile.publisher.data.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class InstagramShare(
    @SerialName("id") private val id: Int = 0,
    val caption: String = "",
    @SerialName("type") val typeValue: String = "",
    @SerialName("use_graph_api") private val useGraphApi: Int = -1,
    val accounts: List<InstagramAccount> = emptyList(),
    @SerialName("first_comment") val firstComment: String? = null,
    @SerialName("media_items") override val mediaItems: List<MediaItem> = mutableListOf(),
    val location: String? = null,
    @SerialName("tagged_users") val taggedUsers: List<TaggedUser> = emptyList(),
    @Transient private val hasDetails: Boolean = false
) : PlatformPost {

    override val message: String
        get() = caption

    override val profiles: List<InstagramAccount>
        get() = accounts

    override val networkString: String
        get() = "instagram"

    /**
     * Matching is exact and case-sensitive, and "image" yields PHOTO. Any other string, including
     * the empty default, yields UNKNOWN.
     */
    override val type: PlatformPost.PostType
        get() = when (typeValue) {
            "carousel" -> PlatformPost.PostType.CAROUSEL
            "image" -> PlatformPost.PostType.PHOTO
            "video" -> PlatformPost.PostType.VIDEO
            "story" -> PlatformPost.PostType.STORY
            "reel" -> PlatformPost.PostType.REEL
            else -> PlatformPost.PostType.UNKNOWN
        }

    override val websiteLink: String?
        get() = null

    /**
     * With details, three accounts of which one is flagged isStatusThree give 2. Without details,
     * the same accounts give 3.
     */
    fun countAccounts(): Int = when (hasDetails) {
        true -> profiles.count { !it.isStatusThree }
        false -> profiles.size
    }

    /** The accounts already published by hand: those that countAccounts leaves out. */
    val doneCount: Int
        get() = profiles.size - countAccounts()

    /**
     * Without details this is always false. With details an empty account list gives true, because
     * all() over no elements is true.
     */
    fun allAccountsReady(): Boolean = when (hasDetails) {
        true -> profiles.all {
            it.isStatusThree
        }

        false -> false
    }


    /**
     * Only the default id of 0 counts as empty. Caption and media are not checked.
     */
    override fun isEmpty(): Boolean {
        return id == 0
    }

    /**
     * Only a value of exactly 0 enables this, so the default of -1 reads as disabled.
     */
    fun isEnabled(): Boolean = useGraphApi == 0


    /**
     * Every account whose remoteId matches gets status 3, and an id with no match changes nothing.
     */
    fun updateAccountStatus(accountId: String) {
        profiles.forEach {
            if (it.remoteId == accountId) {
                it.status = 3
            }
        }
    }

    override fun toString(): String =
        "InstagramShare(id=$id, caption=$caption, type=$typeValue, useGraphApi=$useGraphApi, accounts=$accounts" +
            ", firstComment=$firstComment, mediaItems=$mediaItems, location=$location, taggedUsers=$taggedUsers" +
            ", hasDetails=$hasDetails)"
}
