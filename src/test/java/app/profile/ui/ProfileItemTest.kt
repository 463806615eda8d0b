/*
 * Renders profileItem and profileAvatar inside AppTheme with the compose test rule. The host
 * activity is declared by RegisterComposeActivity. The row test checks that clicks report the
 * selection together with the disabled flag, and that a row whose name misses the query is not
 * shown. The avatar test checks the network badge glyph.
 */
package app.profile.ui

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileItemTest {
    private val compose = createComposeRule()

    /**
     * RegisterComposeActivity is the outer rule, so the host activity is declared before the
     * compose rule launches it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    @Test
    fun rowTogglesSelectionUnlessDisabledAndHidesWhenTheQueryMisses() {
        val changes = mutableListOf<Pair<Boolean, Boolean>>()
        val cafe = Profile(name = "Corner Cafe", displayName = "Corner Cafe", channel = SocialMediaPlatform.FB)
        val store = ThemeConfigStore(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent {
            AppTheme(store) { Column {
                // "Corner Cafe" contains the query "corner" apart from case, so this row shows.
                // The Florist row with the same query does not.
                profileItem(profile = cafe, onSelectionChange = { _, selected, disabled -> changes += selected to disabled }, query = "corner")
                profileItem(profile = cafe.copy(name = "Bakery", displayName = "Bakery"), isSelected = true, isDisabled = true,
                    onSelectionChange = { _, selected, disabled -> changes += selected to disabled })
                profileItem(profile = cafe.copy(name = "Florist", displayName = "Florist"), query = "corner")
            } }
        }
        compose.onNodeWithText("Florist").assertDoesNotExist()
        compose.onNodeWithText("Corner Cafe").performClick()
        compose.onNodeWithText("Bakery").performClick()
        // Corner Cafe starts unselected, and its click reports selected true with disabled false.
        // Bakery starts selected and disabled, and its click reports true with true, so the
        // disabled row did not toggle.
        compose.runOnIdle { assertEquals(listOf(true to false, true to true), changes) }
    }

    @Test
    fun theAvatarBadgeShowsTheNetworksGlyph() {
        val store = ThemeConfigStore(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { AppTheme(store) { profileAvatar(profile = Profile(name = "Cafe", channel = SocialMediaPlatform.FB)) } }
        compose.onNodeWithText("\uE619").assertExists()
    }
}
