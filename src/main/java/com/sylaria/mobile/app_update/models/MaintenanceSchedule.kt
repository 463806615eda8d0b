/*
 * Maintenance window bounds from the JSON keys from and to, kept as unparsed strings that stay
 * null when absent.
 */
package com.sylaria.mobile.app_update.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MaintenanceSchedule {
    @SerialName("from")
    var startDateTime: String? = null
        private set

    @SerialName("to")
    var endDateTime: String? = null
        private set
}
