package analytics

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsManager
import app.analytics.IntercomHelper
import app.analytics2.AnalyticsEvent
import tracking.AnalyticsRegistry

/**
 * The app's one analytics facade: events and the user go to the analytics pipeline
 * (AnalyticsManager), the in-app messenger's user, unread count and push to IntercomHelper.
 */
class FcAnalytics {
    /**
     * This is set only by initialize. handleMessage and registerToken read it, so they throw if
     * called before initialize.
     */
    private lateinit var application: Application
    /**
     * This stays null until initialize, so track, identify, addEnrichmentProperties, reset and
     * shutdown's flush do nothing before then.
     */
    private var manager: AnalyticsManager? = null

    /**
     * This is taken from IntercomHelper when the instance is built, even before initialize.
     */
    val unreadCount: LiveData<Int> = IntercomHelper.unreadCount

    /**
     * The write key starts the analytics pipeline; the source and space ids are the in-app
     * messenger's API token and app id.
     */
    fun initialize(context: Context, writeKey: String, sourceId: String, spaceId: String) {
        application = context.applicationContext as Application
        manager = AnalyticsManager(application, writeKey)
        IntercomHelper.initialize(application, sourceId, spaceId)
    }

    fun shutdown() {
        manager?.flush()
        IntercomHelper.shutdown()
    }

    fun track(event: AnalyticsEvent) {
        manager?.trackEvent(event)
    }

    fun identify(userId: String) {
        manager?.identify(userId)
    }

    fun addEnrichmentProperties(properties: Map<String, Any>) {
        manager?.addEnrichmentProperties(properties)
    }

    fun reset() {
        manager?.flushAndReset()
    }

    fun isFaceliftMessage(data: Map<String, String>): Boolean = IntercomHelper.isIntercomPush(data)

    fun handleMessage(data: Map<String, String>) {
        IntercomHelper.handlePush(application, data)
    }

    fun registerToken(token: String) {
        IntercomHelper.sendPushToken(application, token)
    }

    companion object {
        /** For code that is not injected: the instance the application registered. */
        fun instance(): FcAnalytics = AnalyticsRegistry.analytics
    }
}
