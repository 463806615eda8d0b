/*
 * Checks that an event tracked through FcAnalytics reaches the analytics pipeline carrying the
 * user id and owner properties set beforehand. The test reaches the facade's inner Analytics
 * instance by reflection and attaches an After plugin that queues every TrackEvent. It then polls
 * that queue while idling the main looper, because events travel through the pipeline
 * asynchronously.
 */
package analytics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.setOwner
import tracking.setUserId
import tracking.tabSelectedEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FcAnalyticsTest {
    /**
     * Reads a private field by name, so renaming the "manager" or "analytics" fields breaks this
     * test.
     */
    private fun Any.field(name: String): Any =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun trackedEventReachesThePipelineWithTheUserAndOwnerProperties() {
        val fcAnalytics = FcAnalytics()
        fcAnalytics.initialize(ApplicationProvider.getApplicationContext<Application>(), "write-key", "token", "app-id")
        val tracked = LinkedBlockingQueue<TrackEvent>()
        (fcAnalytics.field("manager").field("analytics") as Analytics).add(object : Plugin {
            override val type = Plugin.Type.After
            override lateinit var analytics: Analytics
            // The plugin passes each event on unchanged and only copies TrackEvents into the
            // queue.
            override fun execute(event: BaseEvent): BaseEvent = event.also { if (it is TrackEvent) tracked.add(it) }
        })

        // The user id and owner are set before tracking, so they should already be attached when
        // the event is queued.
        fcAnalytics.setUserId(7)
        fcAnalytics.setOwner("42", "Newsroom")
        fcAnalytics.track(tabSelectedEvent(2))

        var event: TrackEvent? = null
        // Up to 300 polls of 100 ms each, about 30 seconds in all. Queued events other than "Tab
        // Selected" are skipped.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            event = tracked.poll(100, TimeUnit.MILLISECONDS)?.takeIf { it.event == "Tab Selected" } ?: continue
            break
        }
        assertNotNull(event)
        // The numeric user id arrives as the string "7".
        assertEquals("7", event!!.userId)
        val properties = event.properties
        assertEquals("2", properties["tab"]?.jsonPrimitive?.content)
        assertEquals("42", properties["owner_id"]?.jsonPrimitive?.content)
        assertEquals("Newsroom", properties["owner_name"]?.jsonPrimitive?.content)
    }
}
