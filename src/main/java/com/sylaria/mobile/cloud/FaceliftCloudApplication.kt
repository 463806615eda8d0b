/*
 * Application class that sets up emoji fonts, initializes and registers the analytics tracker, and
 * refreshes the logger's user identifier when it is created. It shuts analytics down on
 * termination and supplies WorkManager with the injected worker factory. The three @Inject fields
 * are lateinit, so reading any of them before injection has filled it throws.
 */
package com.sylaria.mobile.cloud

import androidx.work.WorkerFactory as a_2
import analytics.AnalyticsTracker
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.work.Configuration
import app.R
import javax.inject.Inject
import logging.LoggerUserIdentifier
import tracking.AnalyticsRegistry

class FaceliftCloudApplication : CloudApplicationBase(), Configuration.Provider {
    @Inject lateinit var workerFactory: a_2
    @Inject lateinit var fcAnalytics: AnalyticsTracker
    @Inject lateinit var loggerUserIdentifier: LoggerUserIdentifier

    override fun onCreate() {
        super.onCreate()

        fontRequest()  // Set up emoji fonts from a font request

        /* initialize analytics logging */
        fcAnalytics.initialize(this, "ANALYTICS_WRITE_KEY_PLACEHOLDER", "ANALYTICS_SOURCE_ID_PLACEHOLDER", "ANALYTICS_SPACE_ID_PLACEHOLDER")
        AnalyticsRegistry.register(fcAnalytics)

        loggerUserIdentifier.refresh()
    }

    override fun onTerminate() {
        super.onTerminate()
        fcAnalytics.shutdown()
    }

    /**
     * Builds a new Configuration on each read. WorkManager then creates its workers through the
     * injected factory.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()

    private fun fontRequest() {
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        // EmojiCompat loads the emoji font asynchronously from the downloadable font provider
        // named above. The provider is checked against the certificate array resource.
        EmojiCompat.init(FontRequestEmojiCompatConfig(this, fontRequest))
    }

}
