package analytics

/** The analytics facade under the names some injected classes use. */
typealias AnalyticsTracker = FcAnalytics
/**
 * Both aliases name the same class, so one instance serves both.
 */
typealias Analytics = FcAnalytics
