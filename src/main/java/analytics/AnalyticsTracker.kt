package analytics

/** The analytics facade under the name some injected classes use. */
typealias AnalyticsTracker = FcAnalytics
