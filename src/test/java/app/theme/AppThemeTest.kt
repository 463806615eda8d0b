/*
 * Checks that AppTheme reads the mode saved in ThemeConfigStore and passes it down.
 * AppTheme.colors.isDark and isDarkTheme() inside the content both follow a saved change from dark
 * to light, and so does DeviceUtils.isDarkTheme on the context.
 */
package app.theme

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.theme2.DeviceUtils
import app.ui.RegisterComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun savedModeReachesComposablesAndFollowsChanges() {
        val store = ThemeConfigStore(context)
        store.saveMode(ThemeMode.DARK)
        val seen = mutableListOf<Pair<Boolean, Boolean>>()
        compose.setContent {
            // Every composition appends a pair, so seen.last() holds the state after the latest
            // recomposition.
            AppTheme(store) { seen += AppTheme.colors.isDark to isDarkTheme() }
        }
        compose.runOnIdle { assertEquals(true to true, seen.last()) }
        assertEquals(true, DeviceUtils.isDarkTheme(context))

        // Saved on the idle main thread. The next runOnIdle waits for the recomposition that the
        // change causes.
        compose.runOnIdle { store.saveMode(ThemeMode.LIGHT) }
        compose.runOnIdle { assertEquals(false to false, seen.last()) }
        assertEquals(false, DeviceUtils.isDarkTheme(context))
    }
}
