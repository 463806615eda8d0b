/*
 * Checks that the creator's profile picker puts the most-used profiles first, using usage recorded
 * in ProfileUsageRepository, and keeps to the given limit. Seven FB profiles are built, usage is
 * recorded for them, and the test polls until the view model's picks reflect it.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import android.os.Looper
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentProfilesTest {
    private val profiles = (1..7).map { Profile(id = it, name = "Page $it", channel = SocialMediaPlatform.FB, remoteId = "$it", accessToken = true) }
    private val creator = CreatorFixture(profiles)

    @After
    fun tearDown() = creator.close()

    @Test
    fun pickedProfilesFollowRecentUseAndStayWithinTheLimit() {
        // What the success screen records for the profiles of each published post.
        runBlocking {
            // Profile 7 is recorded three times and 6 twice, then 1 to 5 once each, so 7 and 6
            // have the most uses and are expected to lead.
            repeat(3) { creator.usage.refreshProfile("7") }
            repeat(2) { creator.usage.refreshProfile("6") }
            (1..5).forEach { creator.usage.refreshProfile("$it") }
        }
        val viewModel = creator.viewModel
        val deadline = System.currentTimeMillis() + 10_000
        // The picks stay empty until the recorded usage reaches the view model, so the main looper
        // is idled until they are filled or 10 seconds pass.
        while (viewModel.pickProfilesForSelection(profiles, limit = 5, fillWithAvailableProfiles = false).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val picked = viewModel.pickProfilesForSelection(profiles, limit = 5, fillWithAvailableProfiles = false)
        assertEquals(5, picked.size)
        assertEquals(listOf(7, 6), picked.take(2).map { it.id })
        // Without fillWithAvailableProfiles=false and with limit 10, all seven profiles come back.
        assertEquals(profiles.size, viewModel.pickProfilesForSelection(profiles, limit = 10).size)
    }
}
