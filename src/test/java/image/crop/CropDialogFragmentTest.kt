/*
 * Checks `CropDialogFragment` on a real `WelcomeActivity`. The dialog is shown with a 100×80
 * bitmap, and the first check taps rotate, expecting no result and an open dialog. It then taps
 * the action button and waits for the listener to receive the original URI, after which the dialog
 * is gone. Because the result arrives later, the wait sleeps and drains the main looper until a
 * 10-second deadline. The second check recreates the activity and expects no crop dialog among the
 * new fragment manager's fragments.
 */
package image.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import app.R
import com.sylaria.mobile.login.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CropDialogFragmentTest {
    @Test
    fun rotatingKeepsTheDialogOpenAndOkReturnsTheCrop() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val original = Uri.parse("content://media/external/images/1")
        // Records the `oldUri` of each callback, so the count of calls and the URI passed can both
        // be checked.
        val results = mutableListOf<Uri>()
        val listener = object : CropDialogFragment.OnCropResultListener {
            override fun onCropResult(uri: Uri?, oldUri: Uri, bitmap: Bitmap?, selection: Rect?, aspectRatioMode: Int, oldBitmap: Bitmap) {
                results += oldUri
            }
        }
        CropDialogFragment.show(activity.supportFragmentManager, listener, Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888), null, 0, original)
        // Runs the queued transaction so the dialog is added and has a view.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast and `single()` fail unless the dialog is the only fragment in the manager.
        val dialog = activity.supportFragmentManager.fragments.single() as CropDialogFragment

        dialog.requireView().findViewById<View>(R.id.rotateButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Rotating must neither deliver a result nor close the dialog.
        assertTrue(results.isEmpty())
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        // The result is not delivered during the click, so the loop polls with sleeps, running
        // main-looper messages for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one callback, carrying the URI the dialog was opened with.
        assertEquals(listOf(original), results)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theDialogClosesWhenTheActivityIsMadeAgain() {
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val listener = object : CropDialogFragment.OnCropResultListener {
            override fun onCropResult(uri: Uri?, oldUri: Uri, bitmap: Bitmap?, selection: Rect?, aspectRatioMode: Int, oldBitmap: Bitmap) {}
        }
        CropDialogFragment.show(controller.get().supportFragmentManager, listener, Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888), null, 0, Uri.EMPTY)
        shadowOf(Looper.getMainLooper()).idle()

        // Destroys the activity and builds a new one, restoring its saved fragments.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // A crop dialog must not be among the recreated activity's fragments.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is CropDialogFragment })
    }
}
