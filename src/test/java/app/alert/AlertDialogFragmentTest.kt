/*
 * Shows an AlertDialogFragment in a Robolectric activity and checks how its setters map onto
 * views: the title and text fill two text views, and the first and third buttons show their
 * labels. Clicking the third runs its listener, and clicking the first, which has none, dismisses
 * the dialog. The main looper is idled after show and after the dismissing click so the fragment
 * transactions run.
 */
package app.alert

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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertDialogFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun showsTitleTextAndButtonsAndRunsTheirActions() {
        var confirmed = false
        val dialog = AlertDialogFragment().apply {
            setTitle("Delete comment?")
            setText("This cannot be undone.")
            setFirstButton("Cancel")
            setThirdButton("Delete") { confirmed = true }
        }
        dialog.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        assertEquals("Delete comment?", root.requireViewById<TextView>(R.id.rowTitle).text.toString())
        assertEquals("This cannot be undone.", root.requireViewById<TextView>(R.id.detail).text.toString())
        // View ids don't follow the setters: the first button's label lands on confirmButton, the
        // third's on helpButton, and cancelButton stays gone here.
        assertEquals(View.GONE, root.requireViewById<Button>(R.id.cancelButton).visibility)
        root.requireViewById<Button>(R.id.helpButton).apply { assertEquals("Delete", text.toString()) }.performClick()
        assertTrue(confirmed)

        // The first button without a listener dismisses the dialog.
        root.requireViewById<Button>(R.id.confirmButton).apply { assertEquals("Cancel", text.toString()) }.performClick()
        // Dismissal is committed on the main looper, so isAdded turns false only after it is
        // idled.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
