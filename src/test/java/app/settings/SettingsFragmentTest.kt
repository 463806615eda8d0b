/*
 * Exercises SettingsFragment in Robolectric, added over a running WelcomeActivity whose injected
 * OwnerRepository the tests use directly. A stub server, started once for the class, serves a
 * token and a user with identities 7 and 9. Each test starts signed in with that token and waits
 * for the user's name to appear. The tests check that the dark theme choice is saved and applied,
 * and that logout asks first, then clears the token and closes the fragment. They also check that
 * a support deep link presents the messenger and that an identity picked in the switcher becomes
 * current.
 */
package app.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.identity2.OwnerRepository
import app.settings.ui.SettingsFragment
import app.theme.ThemeConfigStore
import app.theme.ThemeMode
import app.theme2.DeviceUtils
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
import com.sylaria.mobile.login.WelcomeActivity
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.ProfileRepository
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var owners: OwnerRepository
    private lateinit var themeStore: ThemeConfigStore
    /**
     * Lazy, so the repository is built on first use inside a test, after setUp has stored the
     * token.
     */
    private val credentials by lazy { ProfileRepository(context) }

    // The app's component builds the settings' stores and view models, for a screen hosted by a Hilt activity
    @get:Rule
    val compose = createAndroidComposeRule<WelcomeActivity>()

    @Before
    fun setUp() {
        // The server must accept the token and the store must hold the same value before the
        // repository refreshes, so both are set first.
        server.tokens += "token-1"
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-1" } }
        // The user gets identities 7 and 9; the identity test expects 9 to be selected at the
        // start.
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme", 9 to "Globex"))

        owners = compose.activity.userStore
        themeStore = ThemeConfigStore(context)
        owners.refresh()
        // Waits until the repository has a current filter, which means the identities have loaded,
        // before the fragment that reads them is added.
        compose.waitUntil(10_000) { owners.currentFilter != null }

        // As MainActivity adds the overlay
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SettingsFragment(), "USER_SETTINGS_FRAGMENT")
                .addToBackStack("MAIN_STACK")
                .commit()
        }
        // The user's full name on screen shows that the fragment has composed with the loaded
        // user; the wait allows up to 10 s.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ada Lovelace").fetchSemanticsNodes().isNotEmpty() }
    }

    companion object {
        // Started before the application, whose component builds the owner repository on its server address
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer().start()
        }

        @JvmStatic @AfterClass
        fun closeServer() {
            server.close()
            // The token store outlives a test in the process; later tests start signed out.
            runBlocking { ApplicationProvider.getApplicationContext<Context>().authTokenStore.edit { it.clear() } }
        }
    }

    @Test
    fun theThemeChoiceIsSavedAndApplied() {
        compose.onNodeWithText("Dark").performClick()
        compose.waitForIdle()

        // Checked three ways: through the store from setUp, through the device theme, and through
        // a fresh store. The fresh store proves the choice was saved and not only held in memory.
        assertEquals(ThemeMode.DARK, themeStore.readMode())
        assertEquals(true, DeviceUtils.isDarkTheme(context))
        assertEquals(ThemeMode.DARK, ThemeConfigStore(context).readMode())
    }

    @Test
    fun logoutClearsTheTokenAfterTheConfirmation() {
        compose.onNodeWithText("Log out").performClick()
        // The first click only opens the confirmation, so the token must still be stored.
        compose.onNodeWithText("Log out?").assertExists()
        assertEquals("token-1", credentials.token)

        // Two nodes read "Log out"; requiring a dialog ancestor clicks the confirm button rather
        // than the settings row.
        compose.onNode(hasText("Log out") and hasAnyAncestor(isDialog())).performClick()
        compose.waitForIdle()
        compose.waitUntil(10_000) { credentials.token.isEmpty() }
        // Runs the queued main-thread work, so the fragment removal that follows logout has
        // happened before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The overlay closes
        assertEquals(null, compose.activity.supportFragmentManager.findFragmentByTag("USER_SETTINGS_FRAGMENT"))
    }

    @Test
    fun aSupportLinkOpensTheMessenger() {
        // The messenger must be initialized before the deep link tries to present it.
        Intercom.initialize(context as Application, "api-key", "app-id")
        // As MainActivity.showUserSettings("deeplink:support") adds it
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SettingsFragment().apply { setDeeplinkTarget("deeplink:support") })
                .commit()
        }
        compose.waitForIdle()
        assertTrue(Intercom.client().presented)
    }

    @Test
    fun anIdentityPickedInTheSwitcherBecomesTheSelectedOne() {
        // Identity 9 starts selected, so choosing 7 is a real change.
        assertEquals(9, owners.identityId.value)
        compose.onNodeWithText("Identity").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("Acme").performClick()
        compose.waitUntil(10_000) { owners.currentFilter?.id == 7 }
        // The Identities screen is still shown after the pick.
        compose.onNodeWithText("Identities").assertExists()
    }
}
