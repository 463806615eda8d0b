/*
 * Checks the media viewer dialog in two ways: it opens on the requested page, and every header set
 * in `MediaConfig.headers` reaches the network. The first check shows `MediaViewerFragment` over
 * three in-memory bitmaps, reads its pager, then closes it by a click. The second check fills the
 * shared header map and compares it with `MediaConfig.createRequest`. It then has a video page and
 * a picture page load from a one-shot loopback server and looks for both headers in what arrives.
 * The `@After` hook empties the header map so no test starts with headers left by another.
 */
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
    /**
     * Built and driven through its lifecycle per instance, so each test gets a fresh host whose
     * fragment manager holds no dialogs from earlier tests.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * `MediaConfig.headers` is reached without an instance, so it outlives this object; clearing
     * it after each test stops headers set here from reaching later requests.
     */
    @After
    fun clearHeaders() = MediaConfig.headers.clear()

    @Test
    fun opensAtTheGivenItemAndClosesFromTheCloseButton() {
        // Each item has a null address and a 4×4 bitmap, so the pages render from memory and make
        // no network request.
        val pictures = Array(3) { FCMediaItem(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), MediaType.IMAGE) }
        // Index 2 is the last of the three pages, so a pager that ignored the index would sit on 0
        // and fail the next assertions.
        val viewer = MediaViewerFragment.newInstance(pictures, 2)
        viewer.show(activity.supportFragmentManager, null)
        // `show` only schedules the fragment transaction; idling the main looper commits it so
        // `requireView` has a view.
        ShadowLooper.idleMainLooper()

        val pager = viewer.requireView().requireViewById<ViewPager>(R.id.pager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(2, pager.currentItem)

        // The view with id `image` is clicked; the dismissal is queued, so the looper is idled
        // again before `isAdded` is checked.
        viewer.requireView().requireViewById<android.view.View>(R.id.image).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(viewer.isAdded)
    }

    @Test
    fun mediaRequestsCarryEveryHeaderTheAppSets() {
        MediaConfig.headers["Authorization"] = "Bearer token-1"
        MediaConfig.headers["x-fcld-user-identity"] = "42"
        // Map equality, so the request must carry exactly these two entries, with no key dropped
        // or renamed.
        assertEquals(MediaConfig.headers, MediaConfig.createRequest("https://media.example/a.jpg").headers)

        // The video page sends both headers too, not only the last one set.
        val page = VideoItemView(activity)
        // `it` is the loopback base address, so the clip URL points at the one-shot server in
        // `headersOfRequest`.
        val headers = headersOfRequest { page.setContent(Uri.parse("$it/clip.mp4").toString()) }
        page.release()
        // The captured header block is the assertion message, so a failure prints what was
        // actually sent.
        assertTrue(headers, headers.contains("Authorization: Bearer token-1"))
        assertTrue(headers, headers.contains("x-fcld-user-identity: 42"))

        // So does a picture page.
        val picture = headersOfRequest {
            // This item has an address and no bitmap, so the page must fetch it, and that fetch is
            // the request captured.
            MediaViewerFragment.newInstance(arrayOf(FCMediaItem("$it/photo.jpg", null, MediaType.IMAGE)), 0).show(activity.supportFragmentManager, null)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(picture, picture.contains("Authorization: Bearer token-1"))
        assertTrue(picture, picture.contains("x-fcld-user-identity: 42"))
    }

    /** The header lines of the first request that [load] makes to a loopback server (given its address), which finds nothing. */
    private fun headersOfRequest(load: (String) -> Unit): String {
        // Port 0 makes the system pick a free port, read back below through `localPort`.
        val server = ServerSocket(0)
        val request = CompletableFuture<String>()
        // Only one `accept`, so just the first connection is read; later requests from the same
        // load reach no one.
        thread {
            server.accept().use { socket ->
                val lines = socket.getInputStream().bufferedReader().lineSequence().takeWhile { it.isNotEmpty() }.toList()
                request.complete(lines.joinToString("\n"))
                // A 404 with a zero length lets the client finish its request at once instead of
                // waiting on an open socket.
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".toByteArray())
            }
        }
        load("http://127.0.0.1:${server.localPort}")
        // Waits at most 20 seconds; if no request arrives, `get` throws `TimeoutException` and the
        // test fails there.
        return request.get(20, TimeUnit.SECONDS).also { server.close() }
    }
}
