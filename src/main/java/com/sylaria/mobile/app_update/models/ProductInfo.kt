package com.sylaria.mobile.app_update.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * product info is build like this:
 * {
 *     "maintenance": {
 *         "isEnabled": false,
 *         "scheduled": {
 *             "from": "2021-01-01T00:00:00Z",
 *             "to": "2021-01-01T01:00:00Z"
 *         }
 *     }
 * }
 * It says when it's maintenance
 */
@Serializable
class ProductInfo {
    /**
     * Every field in this tree defaults to null, so a response without "maintenance" still
     * decodes.
     */
    @SerialName("maintenance")
    var maintenanceInfo: Maintenance? = null
        private set
}
