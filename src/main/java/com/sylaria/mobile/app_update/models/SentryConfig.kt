/*
 * Holds the decoded dsn string, which stays null if the JSON omits it.
 */
package com.sylaria.mobile.app_update.models

import kotlinx.serialization.Serializable

@Serializable
class SentryConfig {
    var dsn: String? = null
        private set
}
