/*
 * Wraps one Segment Analytics client, built from the write key and context, with lifecycle
 * tracking and flush thresholds set once at construction. Events, user ids and enrichment plugins
 * all go to that single client, and flushAndReset uploads the queue before clearing state.
 */
package app.analytics

import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import android.content.Context
import app.analytics2.AnalyticsEvent

class AnalyticsManager(
    applicationContext: Context,
    writeKey: String,
    private val trackApplicationLifecycleEvents: Boolean = true,
    private val flushAtNumEvents: Int = 20,
    private val flushIntervalInSeconds: Int = 30,
    private val debugLogsEnabled: Boolean = true
) {
    private val analytics = Analytics(writeKey, applicationContext) {
        trackApplicationLifecycleEvents = this@AnalyticsManager.trackApplicationLifecycleEvents
        flushAt = flushAtNumEvents
        flushInterval = flushIntervalInSeconds
    }

    init {
        // The flag is accessed through the Analytics class rather than this instance, so the most
        // recently constructed manager decides logging for every client.
        Analytics.debugLogsEnabled = debugLogsEnabled
    }

    fun addEnrichmentProperties(properties: Map<String, Any>) {
        analytics.add(PropertiesEnrichmentPlugin(analytics, properties))
    }

    fun trackEvent(event: AnalyticsEvent) {
        analytics.track(event.name, properties = event.properties)
    }

    fun identify(userId: String) {
        analytics.identify(userId)
    }

    fun flush() {
        analytics.flush()
    }

    /*
     * Forces an upload of all events currently in the queue, then resets the analytics state.
     */
    fun flushAndReset() {
        analytics.flush()
        analytics.reset()
    }
}
