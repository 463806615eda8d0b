package com.sylaria.mobile.app_update.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Android app-update config and Sentry fields:
 *
 *      "android": {
 *      "version": {
 *        "label": "1.0.0",
 *        "current": 105,
 *        "minimum": 105
 *         },
 *      "sentry": { .... }
 *      }
 */
@Serializable
class FCAndroidConfig(
    @SerialName("version" ) val androidAppVersion : AppVersion? = null,
    @SerialName("sentry") val sentryConfig: SentryConfig? = null
)
