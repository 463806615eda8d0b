/*
 * Checks that FassStrategiesRequest.fromProfiles builds the requirements JSON: one
 * channel-prefixed id per profile, in input order, and each channel name listed only once.
 */
package com.sylaria.mobile.publisher_daltebex.data.fass

import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FassStrategiesRequestTest {
    @Test
    fun requestNamesEachProfileAndEachServiceOnce() {
        val request = FassStrategiesRequest.fromProfiles(
            listOf(
                Profile(id = 1, channel = SocialMediaPlatform.FB),
                Profile(id = 2, channel = SocialMediaPlatform.FB),
                Profile(id = 3, channel = SocialMediaPlatform.XNG),
                Profile(id = 4, channel = SocialMediaPlatform.TW),
            )
        )

        // The two FB profiles give a single "facebook" entry, and the XNG profile adds no channel,
        // so only facebook and twitter appear.
        assertEquals(
            """{"requirements":{"profile":["fb-1","fb-2","xng-3","tw-4"],"channel":["facebook","twitter"]}}""",
            Json.encodeToString(FassStrategiesRequest.serializer(), request)
        )
    }
}
