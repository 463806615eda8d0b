package com.sylaria.mobile.app_update.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the fetched version information
 * Designed for android field:
 *
 * {
 *      "label": "1.0.0",
 *      "current": 105,
 *      "minimum": 105,
 *      "description": "Latest version description!"
 * }
 *
 * @param [versionLabel] : Used as a title
 * @param [currentVersionCode] : The latest version code
 * @param [minimumVersionCode] : the minimum allowed version code; if the installed version code is less than this, a force update is required
 * @param [appUpdateInfo] : description of the update
 */
@Serializable
class AppVersion(
    @SerialName("label" ) val versionLabel : String? = null,
    @SerialName("current") val currentVersionCode : Int = 0,
    @SerialName("minimum") val minimumVersionCode : Int = 0,
    @SerialName("description") val appUpdateInfo : String? = null,
)
