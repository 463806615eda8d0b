package analytics.segment

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.plugins.SegmentSettings
import kotlinx.serialization.KSerializer
import kotlin.reflect.typeOf

public class SegmentDestination : Ra.a_2() {

    /**
     * Returned by n(), which also indexes settings.a() when reading this destination's settings.
     */
    private val key: String = "Segment.io"

    private var flushPolicies: List<Ua.b_2> = emptyList()

    private lateinit var pipeline: Ra.b_2

    public fun getFlushPolicies(): List<Ua.b_2> = flushPolicies

    private fun enqueue(payload: BaseEvent) {
        pipeline.n(payload)
    }

    /**
     * pipeline must already be set by e(), or the lateinit access throws.
     */
    override fun c(settings: Settings, type: Ra.e_2.c_2) {
        super.c(settings, type)

        if (settings.c(this)) {
            val serializer = Td.w_2.c(Xd.b_2.d.a(), typeOf<SegmentSettings>()) as KSerializer<SegmentSettings>
            val _settings = settings.a()[n()]
                ?.let { Va.e_2.e(it) }
                ?.let { Va.e_2.c().d(serializer, it) }
            // If the entry or its a() value is missing, pipeline.q is not called.
            _settings?.a()?.let { writeKey ->
                pipeline.q(writeKey)
            }
        }
    }

    override fun e(analytics: Qa.a_2) {
        super.e(analytics)

        // Configured policies are used as given; only an empty list falls back to two defaults,
        // with h() scaled by 1000, so 30 becomes 30000.
        flushPolicies = with(analytics.l()) {
            i().takeIf(List<Ua.b_2>::isNotEmpty)
                ?: listOf(Ua.a_2(g()), Ua.c_2(h() * 1000L))
        }

        d(SegmentDestinationPlugin())

        pipeline = Ra.b_2(
            analytics,
            this.n(),
            analytics.l().n(),
            flushPolicies,
            analytics.l().a()
        )
        pipeline.r()
    }

    /**
     * Each handler queues the event and hands the same payload back unchanged.
     */
    override fun f(payload: GroupEvent): BaseEvent = payload.also { enqueue(it) }

    override fun flush() {
        pipeline.i()
    }

    override fun g(payload: ScreenEvent): BaseEvent = payload.also { enqueue(it) }

    override fun h(payload: TrackEvent): BaseEvent = payload.also { enqueue(it) }

    override fun i(payload: AliasEvent): BaseEvent = payload.also { enqueue(it) }

    override fun k(payload: IdentifyEvent): BaseEvent = payload.also { enqueue(it) }

    override fun n(): String = key
}
