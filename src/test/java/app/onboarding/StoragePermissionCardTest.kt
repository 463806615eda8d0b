/*
 * Drives `StoragePermissionCard` through a permission flow with a fake `MultiplePermissionsState`
 * in place of the system's. The fake keeps its grant and rationale flags in Compose state, so
 * changing them from the test recomposes the card. The test taps "Allow access", checks that one
 * request was launched and that the button went away once granted, then revokes access with no
 * rationale. In that state it expects a "Settings" button whose tap starts the app-details
 * settings screen for this package.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.onboarding

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.ui.RegisterComposeActivity
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoragePermissionCardTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(RegisterComposeActivity).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The permission state as the system reports it, at first as on first launch (never asked: no rationale); a request grants it.
    private inner class MediaAccess : MultiplePermissionsState {
        // Backed by `mutableStateOf`, so a write from the test invalidates the card and the next
        // idle shows the new state.
        var granted by mutableStateOf(false)
        var rationale by mutableStateOf(false)
        // Plain counter, not state: it is read only by assertions and must not trigger
        // recomposition.
        var requests = 0
        // Empty lists are enough here, because the card is driven only through
        // `allPermissionsGranted` and `shouldShowRationale`.
        override val permissions: List<PermissionState> = emptyList()
        override val revokedPermissions: List<PermissionState> = emptyList()
        override val allPermissionsGranted get() = granted
        override val shouldShowRationale get() = rationale
        // Acts like a user accepting at once, so a single tap moves the card to its granted state.
        override fun launchMultiplePermissionRequest() { requests++; granted = true }
    }

    @Test
    fun asksForAccessThenShowsItGrantedOrSendsToSettingsWhenRefusedForGood() {
        val access = MediaAccess()
        val store = ThemeConfigStore(context)
        compose.setContent { AppTheme(store) { StoragePermissionCard("Photos", "Pick pictures to post", access) } }

        compose.onNodeWithText("Allow access").performClick()
        // Exactly one launch, so a card that fired the request twice on one tap would fail here.
        compose.runOnIdle { assertEquals(1, access.requests) }
        compose.onNodeWithText("Allow access").assertDoesNotExist()

        // Written inside `runOnIdle` so the state change happens on the UI thread between frames;
        // not granted with no rationale is the state the card treats as needing Settings.
        compose.runOnIdle { access.granted = false; access.rationale = false }
        compose.onNodeWithText("Settings").performClick()
        // The card starts the intent from the application context, so the application's shadow
        // records it and `nextStartedActivity` removes and returns it.
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // A `package:` URI with this app's package name makes the settings screen open on this
        // app's details page.
        assertEquals("package:${context.packageName}", opened.dataString)
    }
}
