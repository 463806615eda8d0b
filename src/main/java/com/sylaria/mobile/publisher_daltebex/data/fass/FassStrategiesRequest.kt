/*
 * Builds the serializable request body that asks for strategies matching a list of profiles,
 * wrapping the derived values in FassRequirements.
 */
package com.sylaria.mobile.publisher_daltebex.data.fass

import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.serialization.Serializable

@Serializable
data class FassStrategiesRequest(
    val requirements: FassRequirements,
) {
    companion object {
        /**
         * Each profile becomes an identifier of its lowercased channel name, a hyphen and its id,
         * so channel FOO with id 42 gives foo-42. Channel names drop empty values and repeats, so
         * two profiles on one channel give one entry. An empty list gives two empty lists.
         */
        fun fromProfiles(
            profiles: List<Profile>,
        ): FassStrategiesRequest =
            FassStrategiesRequest(
                requirements = FassRequirements(
                    profileIdentifiers = profiles.map { profile ->
                        "${profile.channel.name.lowercase()}-${profile.id}"
                    },
                    channels = profiles.map { profile ->
                        SocialMediaPlatform.getServiceName(profile.channel)
                    }.filter { it.isNotEmpty() }.distinct(),
                ),
            )
    }
}
