package sheet

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpdateBottomSheetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun buttonsShowTheirCaptionsAndLoadingKeepsBothButtons() {
        var updates = 0
        val sheet = UpdateBottomSheet(activity, TextView(activity).apply { text = "A new version" })
        sheet.setPositiveButton("Update") { updates++ }
        sheet.setNegativeButton("Later")
        sheet.show(isCancelable = false)
        ShadowLooper.idleMainLooper()
        assertTrue(UpdateBottomSheet.isSheetShowing())

        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val positive = root.requireViewById<Button>(R.id.secondButton)
        val negative = root.requireViewById<Button>(R.id.firstButton)
        assertEquals("Update", positive.text.toString())
        assertEquals("Later", negative.text.toString())
        positive.performClick()
        assertEquals(1, updates)

        sheet.updateButton(showLoading = true, inPositiveButton = true)
        assertEquals("", positive.text.toString())
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.loadingBar).visibility)
        sheet.updateButton(showLoading = false, inPositiveButton = true)
        assertEquals("Update", positive.text.toString())
        assertEquals(View.GONE, root.requireViewById<View>(R.id.loadingBar).visibility)

        sheet.updateButton(showLoading = true, inPositiveButton = false)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.spinner).visibility)
        sheet.updateButton(showLoading = false, inPositiveButton = false)
        assertEquals("Later", negative.text.toString())
        assertEquals(View.VISIBLE, negative.visibility)

        // Without a listener the negative button closes the sheet.
        negative.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }

    @Test
    fun aSecondSheetWaitsUntilTheFirstIsClosed() {
        val first = UpdateBottomSheet(activity, TextView(activity))
        first.setPositiveButton("OK") {}
        first.show()
        val second = UpdateBottomSheet(activity, TextView(activity))
        second.setPositiveButton("Other") {}
        second.show()
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        first.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }
}
