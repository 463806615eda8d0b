/*
 * Checks a thumbnail view in a bare AppCompat activity under Robolectric: an album attachment
 * shows a count on its subtitle and opens a pager over all its pictures, and a video opens through
 * an outside viewing intent that carries the shared media headers. Each test sets the view's
 * attachment first, then clicks and reads what the activity or its fragment manager received.
 */
package com.sylaria.mobile.components

import android.content.Intent
import android.provider.Browser
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.R
import app.media.MediaConfig
import app.media.MediaViewerFragment
import com.sylaria.mobile.components.thumbnail.ThumbnailView
import model.Attachment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThumbnailViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val thumbnail = ThumbnailView(activity, Robolectric.buildAttributeSet().build())

    /**
     * MediaConfig.headers is shared across tests, so the header the video test adds is removed
     * after each test.
     */
    @After
    fun clearHeaders() = MediaConfig.headers.clear()

    private fun openViewer(): MediaViewerFragment {
        // The viewer fragment is added through the main looper, so idling it runs the pending
        // transaction before findFragmentByTag looks it up.
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag(MediaViewerFragment::class.java.simpleName) as MediaViewerFragment
    }

    @Test
    fun anAlbumCountsTheRestAndOpensAllItsPictures() {
        val pictures = (1..4).map { Attachment("photo", "https://media.example/$it.jpg") }
        thumbnail.attachment = Attachment("album", children = pictures)
        // With four child pictures the subtitle reads "+2".
        assertEquals("+2", thumbnail.requireViewById<TextView>(R.id.subtitle).text.toString())

        thumbnail.getChildAt(0).performClick()
        val pager = openViewer().requireView().requireViewById<ViewPager>(R.id.pager)
        // The pager's adapter gets all four children, not only the ones the subtitle counts.
        assertEquals(4, pager.adapter!!.count)
    }

    @Test
    fun aVideoOpensOutsideWithTheMediaHeaders() {
        MediaConfig.headers["Authorization"] = "Bearer token-1"
        thumbnail.attachment = Attachment("video", "https://media.example/clip.mp4", 640, 360)
        assertEquals(View.VISIBLE, thumbnail.requireViewById<View>(R.id.label).visibility)

        thumbnail.requireViewById<View>(R.id.image).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://media.example/clip.mp4", opened.dataString)
        // The headers travel in the intent's Browser.EXTRA_HEADERS bundle, keyed by header name.
        assertEquals("Bearer token-1", opened.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))
    }
}
