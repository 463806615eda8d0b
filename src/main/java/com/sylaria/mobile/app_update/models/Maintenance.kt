/*
 * Decoded maintenance state with an enabled flag and an optional schedule, read from the JSON keys
 * isEnabled and scheduled.
 */
package com.sylaria.mobile.app_update.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Maintenance {
    /**
     * Stays null when the key is absent.
     */
    @SerialName("isEnabled")
    var maintenanceInProgress: Boolean? = null
        private set

    @SerialName("scheduled")
    var maintenanceSchedule: MaintenanceSchedule? = null
        private set
}
