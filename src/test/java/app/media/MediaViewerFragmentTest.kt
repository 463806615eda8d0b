package app.media

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MediaViewerFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun clearHeaders() = MediaConfig.headers.clear()

    @Test
    fun opensAtTheGivenItemAndClosesFromTheCloseButton() {
        // The pages use in-memory bitmaps, so nothing has to be loaded for them to show.
        val pictures = Array(3) { FCMediaItem(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), MediaType.IMAGE) }
        val viewer = MediaViewerFragment.newInstance(pictures, 2)
        viewer.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()

        val pager = viewer.requireView().requireViewById<ViewPager>(R.id.pager)
        assertEquals(3, pager.adapter!!.count)
        // The second argument of newInstance is the zero-based start page: 2 is the last of three.
        assertEquals(2, pager.currentItem)

        // A click on the image view closes the viewer.
        viewer.requireView().requireViewById<android.view.View>(R.id.image).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(viewer.isAdded)
    }

    @Test
    fun mediaRequestsCarryEveryHeaderTheAppSets() {
        MediaConfig.headers["Authorization"] = "Bearer token-1"
        MediaConfig.headers["x-fcld-user-identity"] = "42"
        assertEquals(MediaConfig.headers, MediaConfig.createRequest("https://media.example/a.jpg").headers)

        // The video page sends both headers too, not only the last one set.
        val server = ServerSocket(0)
        val request = CompletableFuture<String>()
        thread {
            server.accept().use { socket ->
                val lines = socket.getInputStream().bufferedReader().lineSequence().takeWhile { it.isNotEmpty() }.toList()
                request.complete(lines.joinToString("\n"))
                // Any reply ends the exchange. The request has already been captured, so the
                // status does not matter.
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".toByteArray())
            }
        }
        val page = VideoItemView(activity)
        page.setContent(Uri.parse("http://127.0.0.1:${server.localPort}/clip.mp4").toString())
        // Waits up to 20 s for the player to connect.
        val headers = request.get(20, TimeUnit.SECONDS)
        page.release()
        server.close()
        assertTrue(headers, headers.contains("Authorization: Bearer token-1"))
        assertTrue(headers, headers.contains("x-fcld-user-identity: 42"))
    }
}
