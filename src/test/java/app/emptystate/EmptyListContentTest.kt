/*
 * Renders EmptyListContent for the Standard reason inside AppTheme, and checks its text and that
 * tapping the action runs onActionClick exactly once. RegisterComposeActivity is the outer rule of
 * the chain, so it wraps the compose rule and runs first.
 */
package app.emptystate

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyListContentTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    @Test
    fun showsTheReasonAndRunsTheAction() {
        var refreshes = 0
        // AppTheme reads its theme config from a store over the application context.
        val store = ThemeConfigStore(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent {
            AppTheme(store) { EmptyListContent(reason = EmptyListReason.Standard, onActionClick = { refreshes++ }) }
        }
        compose.onNodeWithText("Nothing here yet").assertExists()
        compose.onNodeWithText("Refresh").performClick()
        // runOnIdle checks the count only after the click has been processed.
        compose.runOnIdle { assertEquals(1, refreshes) }
    }
}
