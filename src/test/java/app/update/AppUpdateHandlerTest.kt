/*
 * Drives AppUpdateHandler from a Robolectric WelcomeActivity against a stub server whose app
 * config decides the outcome. Each test sets that config, runs checkForUpdate and drains the main
 * looper. It then inspects the visible buttons of the single bottom sheet fragment. A config with
 * current and minimum both at 900 must show only an Update now action. A maintenance window that
 * began an hour ago and ends in an hour must also show the sheet.
 */
package app.update

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonParser
import com.sylaria.mobile.login.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sheet.UpdateBottomSheet
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppUpdateHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer()
    private lateinit var activity: WelcomeActivity
    private lateinit var handler: AppUpdateHandler

    @Before
    fun setUp() {
        server.start()
        // The app's component hands each Hilt activity its own handler
        activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        handler = activity.appUpdateHandler
    }

    @After
    fun tearDown() {
        // The showing flag is global state on UpdateBottomSheet. Resetting it keeps the next test
        // from starting with a sheet already marked as shown.
        UpdateBottomSheet.setSheetShowing(false)
        server.close()
    }

    private fun check() {
        runBlocking { handler.checkForUpdate() }
        // Idling the main looper lets the sheet's fragment transaction and dialog run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the view tree depth first and keeps only buttons that are shown and have text, so
     * hidden or icon-only buttons are not counted.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view).filter { it.isShown && it.text.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun sheetButtons(): List<Button> {
        // single fails the test if no sheet, or more than one, was added.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().single()
        return buttons(sheet.requireDialog().window!!.decorView)
    }

    /**
     * Formats the current time plus an offset as yyyy-MM-dd HH:mm with its zone, the form the
     * maintenance window's from and to take; an offset of -3,600,000 gives one hour ago.
     */
    private fun time(offsetMillis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm z", Locale.getDefault()).format(Date(System.currentTimeMillis() + offsetMillis))

    @Test
    fun aForcedUpdateShowsTheSheetWithOnlyTheUpdateButton() {
        // current and minimum are both 900, the required-update case that this test expects to
        // hide any way to postpone.
        server.accounts.appConfig = JsonParser.parseString(
            """{"android":{"version":{"label":"9.0","current":900,"minimum":900,"description":"Required"}}}""",
        ).asJsonObject
        check()

        assertTrue(UpdateBottomSheet.isSheetShowing())
        // Its one action is the way to the store; "later" is not offered
        sheetButtons().single { it.text.toString() == "Update now" }
        assertTrue(sheetButtons().none { it.text.toString() in setOf("Later", "Close") })
    }

    @Test
    fun aMaintenanceWindowThatHasStartedShowsItsSheet() {
        val start = time(-60 * 60_000L)
        val end = time(60 * 60_000L)
        server.accounts.appConfig = JsonParser.parseString(
            """{"product":{"maintenance":{"isEnabled":true,"scheduled":{"from":"$start","to":"$end"}}}}""",
        ).asJsonObject
        check()

        assertTrue(UpdateBottomSheet.isSheetShowing())
        // The maintenance sheet must show the same single Update now action.
        sheetButtons().single { it.text.toString() == "Update now" }
    }
}
