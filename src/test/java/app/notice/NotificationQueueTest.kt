/*
 * Checks NotificationBar on a plain Robolectric activity. Bars shown back to back appear one at a
 * time in the content view, and a repeated title is queued only once. A displayed bar puts its
 * title in the first text view of its first row and has a background.
 */
package app.notice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationQueueTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun noticesShowOneAfterAnotherAndRepeatsAreQueuedOnce() {
        val events = mutableListOf<String>()
        // The hierarchy listener on the content view logs each bar added and the subtitle text of
        // each bar removed, so the event order reveals the queue.
        activity.requireViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(
            object : ViewGroup.OnHierarchyChangeListener {
                private fun title(child: View) = child.requireViewById<TextView>(R.id.subtitleText).text
                override fun onChildViewAdded(parent: View, child: View) { events += "shown" }
                override fun onChildViewRemoved(parent: View, child: View) { events += "gone: ${title(child)}" }
            },
        )
        NotificationBar(activity, "Saved", null, NotificationBar.NotificationStyle.SUCCESS).show()
        NotificationBar(activity, "Offline").show()
        NotificationBar(activity, "Offline").show()
        // Runs the posted timers, so each bar shows, leaves, and hands over to the next before the
        // events are checked.
        ShadowLooper.idleMainLooper()

        // "Offline" was shown twice but appears once, so the repeat was not queued.
        assertEquals(listOf("shown", "gone: Saved", "shown", "gone: Offline"), events)
    }

    @Test
    fun theBarShowsItsTitleFirstOnItsColour() {
        // display() is called instead of show(), and the bar is read back from the content view
        // without idling the looper.
        NotificationBar(activity, "Upload failed", "Try again", NotificationBar.NotificationStyle.ERROR).display()
        val bar = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("Upload failed", ((bar.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        assertNotNull(bar.background)
    }
}
