package tracking

import analytics.FcAnalytics

/** Holds the application's analytics facade for code that is not injected. */
object AnalyticsRegistry {
    /**
     * Reading this before register throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FcAnalytics
        private set

    fun register(fcAnalytics: FcAnalytics) {
        analytics = fcAnalytics
    }
}
