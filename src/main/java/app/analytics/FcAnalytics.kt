package app.analytics

/** The analytics facade under the name the settings and engagement classes import. */
typealias FcAnalytics = analytics.FcAnalytics
