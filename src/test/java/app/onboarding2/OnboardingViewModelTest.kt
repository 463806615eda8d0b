/*
 * Checks that OnboardingViewModel writes the media permission flag through LoginOnboardingStore. A
 * second store built on the same context reads the flag back as true, while the notifications flag
 * stays false.
 */
package app.onboarding2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aShownPermissionDialogIsRememberedForTheNextStart() {
        val viewModel = OnboardingViewModel(LoginOnboardingStore(context))
        // join waits for the job that markMediaPermissionDialogShown returns, so the write has
        // finished before the second store reads it.
        runBlocking { viewModel.markMediaPermissionDialogShown().join() }

        // A later store on the same file reads it; the other dialog still counts as not shown
        val nextStart = LoginOnboardingStore(context)
        assertTrue(runBlocking { nextStart.mediaPermissionDialogShown.first() })
        assertFalse(runBlocking { nextStart.notificationsPermissionDialogShown.first() })
    }
}
