/*
 * Turns query results and remote user records into the app's model objects: identities, customers,
 * team members, profiles, tags and ownership maps. Functions that take nullable query data return
 * an empty list or map when the data is missing, and they skip or default null fields instead of
 * failing. mapProfiles is the most involved path. It combines parsePlatform, a Facebook picture
 * fallback, parseNetworkSpecs and a per-platform priority into each Profile.
 */
package com.sylaria.mobile.core

import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.RemoteUser
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.identity.AppIntegration
import app.identity.Customer
import app.identity.Identity
import app.identity.RemoteCustomer
import app.identity.RemoteIdentity
import app.identity.RemoteIdentityOwner
import app.identity.User
import timber.log.Timber

object RemoteMapper {
    private val gson = Gson()

    private class NetworkSpecsTypeToken :
        TypeToken<Map<String, ProfileNetworkSpecific>>()

    /**
     * Only the intercom userId is carried over; a null link anywhere in the chain yields an
     * AppIntegration with a null id.
     */
    fun mapAuthToken(remote: GetAppIntegrationsQuery.GetAppIntegrationsData?) =
        AppIntegration(remote?.appIntegrations?.intercom?.userId)

    private fun mapUserData(remote: RemoteIdentity) = Identity(
        id = remote.id.toInt(),
        userId = remote.userId.toInt(),
        customer = mapIdentity(remote.customer),
        owner = mapTeamMember(remote.owner),
        profileImageUrl = remote.profileImageUrl,
        uid = remote.uuid.getUid(),
        acmPermissions = remote.acmPermissions,
        isTeamAdmin = remote.isTeamAdmin,
        isCompanyAdmin = remote.isCompanyAdmin
    )

    private fun mapIdentity(remote: RemoteCustomer) = Customer(
        id = remote.id.toInt(),
        name = remote.name,
        uid = remote.uuid.uid
    )

    /**
     * The owner record is mapped without an image, so imgUrl is always empty here, unlike in
     * mapTeamMembers.
     */
    private fun mapTeamMember(remote: RemoteIdentityOwner) = TeamMember(
        id = remote.id.toInt(),
        name = remote.displayName,
        imgUrl = ""
    )

    fun mapTeamMembers(remote: GetOwnersQuery.GetOwnersData?): List<TeamMember> {
        // A node with a null id or displayName is dropped through the labelled return rather than
        // defaulted, and a missing image becomes an empty string; results are then sorted by name.
        return remote?.owners?.data?.mapNotNull { node ->
            TeamMember(
                id = node?.id?.toInt() ?: return@mapNotNull null,
                name = node.displayName ?: return@mapNotNull null,
                imgUrl = node.userIdentity?.img ?: ""
            )
        }?.sortedWith(TeamMemberNameComparator()) ?: emptyList()
    }

    private fun parsePlatform(type: String?): SocialMediaPlatform? {
        // Matching ignores case, so "FB" and "fb" both give FB; an unknown or null identifier
        // gives null.
        return when (type?.lowercase()) {
            "fb" -> SocialMediaPlatform.FB
            "gp" -> SocialMediaPlatform.GP
            "tw" -> SocialMediaPlatform.TW
            "vk" -> SocialMediaPlatform.VK
            "yt" -> SocialMediaPlatform.YT
            "gmb" -> SocialMediaPlatform.GMB
            "ing" -> SocialMediaPlatform.ING
            "lnk" -> SocialMediaPlatform.LNK
            "wab" -> SocialMediaPlatform.WAB
            "xng" -> SocialMediaPlatform.XNG
            else -> null
        }
    }

    fun mapProfiles(remote: GetNetworkProfilesQuery.GetNetworkProfilesData?): List<Profile> {
        val profilesList = mutableListOf<Profile>()

        // Null data returns an empty list, but a null profile element is still mapped, giving a
        // Profile with id 0, empty strings and channel FB.
        for (profile in remote?.profiles?.data ?: return emptyList()) {
            val socialMediaPlatform = parsePlatform(profile?.networkIdentifier)

            // The Graph API URL is built only for a recognised FB profile with no picture; an
            // unknown platform also falls back to FB below but gets no generated picture.
            val pictureUrl: String? = if (profile?.pictureUrl.isNullOrEmpty()
                && (socialMediaPlatform == SocialMediaPlatform.FB)
            ) {
                "https://graph.facebook.com/v3.2/"+profile?.networkId+"/picture?type=normal"
            } else {
                profile?.pictureUrl
            }

            val tokenEnabled = (profile?.tokenActive ?: 0) > 0
            val networkSpecifics = parseNetworkSpecs(profile?.networkSpecifics)

            // ing_fb_id is used only when ing_use_graph_api holds exactly the string "true";
            // otherwise, and for every other platform, ingFbId is empty.
            val ingRemoteId = if (socialMediaPlatform == SocialMediaPlatform.ING) {
                val userFacebook = networkSpecifics["ing_use_graph_api"]?.value == "true"
                if (userFacebook) {
                    networkSpecifics["ing_fb_id"]?.value ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }

            val limitsIndex = when(socialMediaPlatform) {
                SocialMediaPlatform.TW -> 2
                SocialMediaPlatform.ING -> 1
                SocialMediaPlatform.LNK -> 3
                else -> 0
            }

            profilesList.add(
                Profile(
                    id = profile?.id?.toInt() ?: 0,
                    networkId = profile?.networkId ?: "",
                    name = profile?.name ?: "",
                    channel = socialMediaPlatform ?: SocialMediaPlatform.FB,
                    imgUrl = pictureUrl ?: "",
                    accessToken = tokenEnabled,
                    profileId = profile?.networkId ?: "",
                    remoteId = profile?.remoteId ?: "",
                    profileUrl = profile?.profileUrl ?: "",
                    pictureUrl = pictureUrl,
                    accountName = profile?.accountName ?: "",
                    displayName = profile?.displayName ?: "",
                    ingFbId = ingRemoteId,
                    platformPriority = limitsIndex
                )
            )
        }

        return profilesList
    }

    fun mapProfileTagIds(remote: GetProfileOwnerRelationsQuery.GetProfileOwnerRelationsData?): Map<Int, List<Int>> {
        val data = HashMap<Int, List<Int>>()

        for (element in remote?.acmObjectUserAuthorization ?: return data) {
            // Elements with a null objectId are skipped, and a repeated objectId keeps only the
            // last element's owner list, with null owner ids removed.
            data[element?.objectId ?: continue] = element?.ownerIds?.filterNotNull() ?: emptyList()
        }

        return data
    }

    fun mapTags(remote: GetTagsQuery.GetTagsData?): Map<Int, Tag> {
        val tags = HashMap<Int, Tag>()

        for (tag in remote?.tags?.data ?: return tags) {
            val tagObj = Tag(
                id = tag?.id?.toInt() ?: 0,
                label = tag?.label ?: "",
                customerId = tag?.customerId?.toInt() ?: 0,
                colorType = tag?.colorType ?: 0,
                isPreset = tag?.preset ?: false
            )
            // Keyed by id, so every tag with a null id lands on key 0 and only the last of them
            // remains.
            tags[tagObj.id] = tagObj
        }

        return tags
    }

    /**
     * Null entries in identities are dropped before each remaining entry is mapped through
     * mapUserData.
     */
    fun mapRemoteUser(remote: RemoteUser) = User(
        id = remote.id.toInt(),
        username = remote.username,
        firstName = remote.firstName,
        lastName = remote.lastName,
        uid = remote.uuid.uid,
        email = remote.email,
        culture = remote.culture,
        timezone = remote.timezone,
        identities = remote.identities.filterNotNull().map(::mapUserData).toMutableList()
    )

    /**
     * compareValues puts a null name first and otherwise compares by char code, so "Zoe" sorts
     * before "adam".
     */
    class TeamMemberNameComparator : Comparator<TeamMember> {
        override fun compare(
            a: TeamMember,
            b: TeamMember
        ) =
            compareValues(a.name, b.name)
    }

    private fun parseNetworkSpecs(networkSpecs: String?): Map<String, ProfileNetworkSpecific> {
        return try {
            // Gson yields null for a null or empty document
            gson.fromJson<Map<String, ProfileNetworkSpecific>>(networkSpecs, NetworkSpecsTypeToken().type) ?: emptyMap()
        } catch (e: Exception) {
            // Malformed JSON, or JSON whose shape does not fit the map type, is logged and treated
            // as having no specifics.
            Timber.e(e, "Unable to map network specifics for profile.")
            emptyMap()
        }
    }
}
