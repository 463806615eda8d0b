package app.identity

import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember

/**
 * Represents the user identity context including permissions
*/
data class Identity(
    // User Identity ID
    val id: Int = 0,
    // User ID associated with this identity
    val userId: Int = 0,

    // Customer details
    val customer: Customer = Customer(),

    // Owner information for this identity
    val owner: TeamMember = TeamMember(),

    // Profile image URL for this identity
    val profileImageUrl: String = "",

    // List of profiles accessible in this identity
    val profiles: List<Profile> = emptyList(),

    // Unique identifier for this identity
    val uid: String = "",

    // Tags of this identity
    val tags: Map<Int, Tag> = emptyMap(),

    // List of team members under this identity
    val teamMembers: List<TeamMember> = emptyList(),

    // Enabled permissions for this identity
    val acmPermissions: Map<String, Boolean> = emptyMap(),

    // Flag indicating if the user is a team admin
    val isTeamAdmin: Boolean = false,

    // Flag indicating if the user is a company admin
    val isCompanyAdmin: Boolean = false
) {
    // region STATE METHODS
    /**
     * Check if the identity has a specific permission.
     *
     * @param permission The ACM permission key to check
     * @return true if the permission is granted, false otherwise
    */
    fun hasPermission(permission: String): Boolean {
        // A key missing from the map counts as not granted, so an empty permission map denies
        // everything.
        return acmPermissions[permission] ?: false
    }

    /**
     * Check if the identity has all of the specified permissions.
     *
     * @param permissions One or more ACM permission keys to check
     * @return true if ALL permissions are granted, false otherwise
     */
    fun hasAllPermissions(vararg permissions: String): Boolean {
        // With no keys passed, all() on an empty array returns true.
        return permissions.all { hasPermission(it) }
    }

    /**
     * Get enabled profiles filtered by channel and active status.
     *
     * Filters profiles by active status and optionally by channels.
     * Active profiles are defined as those with a valid access token.
     * If any channel is passed, it will only return profiles of those channels.
     *
     * @param mustBeActive If true, only returns profiles with valid access token
     * @param channelFilter List of channels to filter by (empty list means no channel filtering)
     * @return Filtered list of profiles
    */
    fun filterProfiles(
        mustBeActive: Boolean,
        channelFilter: List<SocialMediaPlatform> = emptyList()
    ): List<Profile> {
        // With no filtering requested, the profiles list itself is returned as is.
        var filteredProfiles = profiles

        // Filter by active status
        if (mustBeActive) {
            // accessToken is a Boolean flag here, and a true value is what counts as active.
            filteredProfiles = filteredProfiles.filter { it.accessToken }
        }

        // Filter by channels
        if (channelFilter.isNotEmpty()) {
            // Runs after the active filter; both filters narrow the same list, so order does not
            // change the result.
            filteredProfiles = filteredProfiles.filter { it.channel in channelFilter }
        }

        return filteredProfiles
    }

    /**
     * Get profiles for a specific channel.
     *
     * Filters profiles by channel and optionally by active status.
     *
     * @param channel The channel to filter by
     * @param mustBeActive If true, only returns active profiles
     * @return List of matching profiles
    */
    fun getProfilesForChannel(
        channel: SocialMediaPlatform,
        mustBeActive: Boolean
    ): List<Profile> {
        // Same rule as filterProfiles with a single channel, done in one pass.
        return profiles.filter { profile ->
            profile.channel == channel && (!mustBeActive || profile.accessToken)
        }
    }

    /**
     * Get team members that should be suggested for posts on a specific profile.
     *
     * Returns team members based on the possiblePostOwnerIds configured for the profile.
     *
     * @param profileId The ID of the profile to get team members for
     * @return List of team members who can be selected as post authors for this profile
    */
    fun getTeamMembersForProfile(profileId: String): List<TeamMember> {
        // Only the first profile whose networkId matches is used, so later duplicates are ignored;
        // no match gives an empty result.
        val profile = profiles.firstOrNull { it.networkId == profileId }
        val ownerIds = profile?.possiblePostOwnerIds

        // A null or empty owner list means no suggestions, never a fallback to all team members.
        return if (!ownerIds.isNullOrEmpty()) {
            // Get specific team members by ID
            ownerIds.mapNotNull { ownerId ->
                teamMembers.find { it.id == ownerId }
            }
        } else {
            // Return empty list if no specific owners are configured
            emptyList()
        }
    }
    // endregion STATE METHODS
}
