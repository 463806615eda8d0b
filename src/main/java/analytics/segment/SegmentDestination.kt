/*
 * Hands every group, screen, track, alias and identify event to an EventPipeline and returns the
 * event unchanged. The pipeline is driven by a list of flush policies. setup() must run first: it
 * settles the policies, adds a DestinationMetadataPlugin, then builds the pipeline with the
 * configured write key and host and starts it. update() later reads this destination's integration
 * entry and can point the pipeline at a different apiHost, and flush() passes straight to the
 * pipeline.
 */
package analytics.segment

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.DestinationPlugin
import com.segment.analytics.kotlin.core.platform.EventPipeline
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.platform.plugins.DestinationMetadataPlugin
import com.segment.analytics.kotlin.core.platform.plugins.SegmentSettings
import com.segment.analytics.kotlin.core.platform.policies.CountBasedFlushPolicy
import com.segment.analytics.kotlin.core.platform.policies.FlushPolicy
import com.segment.analytics.kotlin.core.platform.policies.FrequencyFlushPolicy
import com.segment.analytics.kotlin.core.utilities.LenientJson
import com.segment.analytics.kotlin.core.utilities.safeJsonObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

public class SegmentDestination : DestinationPlugin() {

    /**
     * Also indexes settings.integrations when reading this destination's settings.
     */
    override val key: String = "Segment.io"

    /**
     * Stays empty until setup() runs; getFlushPolicies() then returns whatever list setup()
     * settled on, defaults included.
     */
    private var flushPolicies: List<FlushPolicy> = emptyList()

    /**
     * Assigned only in setup(), so any enqueue or flush before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pipeline: EventPipeline

    public fun getFlushPolicies(): List<FlushPolicy> = flushPolicies

    private fun enqueue(payload: BaseEvent) {
        pipeline.put(payload)
    }

    /**
     * pipeline must already be set by setup(), or the lateinit access throws.
     */
    override fun update(settings: Settings, type: Plugin.UpdateType) {
        super.update(settings, type)

        if (settings.hasIntegrationSettings(this)) {
            // Looks up the SegmentSettings serializer by reflected type, then decodes this
            // destination's integration entry with LenientJson instead of the default Json
            // instance.
            val serializer = Json.Default.serializersModule.serializer(typeOf<SegmentSettings>()) as KSerializer<SegmentSettings>
            val _settings = settings.integrations[key]
                ?.let { it.safeJsonObject }
                ?.let { LenientJson.decodeFromJsonElement(serializer, it) }
            // If the entry or its apiHost is missing, the pipeline keeps its host.
            _settings?.apiHost?.let { apiHost ->
                pipeline.apiHost = apiHost
            }
        }
    }

    override fun setup(analytics: Analytics) {
        super.setup(analytics)

        // Configured policies are used as given; only an empty list falls back to two defaults,
        // with the flush interval scaled by 1000, so 30 becomes 30000.
        flushPolicies = with(analytics.configuration) {
            flushPolicies.takeIf(List<FlushPolicy>::isNotEmpty)
                ?: listOf(CountBasedFlushPolicy(flushAt), FrequencyFlushPolicy(flushInterval * 1000L))
        }

        add(DestinationMetadataPlugin())

        // The pipeline gets the same list that getFlushPolicies() reports, and it uses the
        // configured apiHost until update() replaces it.
        pipeline = EventPipeline(
            analytics,
            key,
            analytics.configuration.writeKey,
            flushPolicies,
            analytics.configuration.apiHost
        )
        pipeline.start()
    }

    /**
     * Each event override queues the payload and returns that same instance, unmodified.
     */
    override fun group(payload: GroupEvent): BaseEvent = payload.also { enqueue(it) }

    override fun flush() {
        pipeline.flush()
    }

    override fun screen(payload: ScreenEvent): BaseEvent = payload.also { enqueue(it) }

    override fun track(payload: TrackEvent): BaseEvent = payload.also { enqueue(it) }

    override fun alias(payload: AliasEvent): BaseEvent = payload.also { enqueue(it) }

    override fun identify(payload: IdentifyEvent): BaseEvent = payload.also { enqueue(it) }
}
