package com.sylaria.mobile.app_update.models

import com.sylaria.mobile.core.DateFormatter
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the app-update configuration.
 *
 *      {
 *         "android": {
 *           "version": {
 *              "label": "1.0.0",
 *              "current": 105,
 *              "minimum": 105,
 *              "description": "Latest version description!"
 *           },
 *           "sentry": { .... }
 *         },
 *         "product": {
 *           "maintenance": {
 *              "enabled": true,
 *              "schedule": {
 *                  "start": "...",
 *                  "end": "..."
 *               }
 *           }
 *         }
 *      }
 *
 *  @param [androidAppConfig] : defines the android app's version & Sentry configuration.
 *  @param [productInInfo] : product information, holding the maintenance section.
 *
 *  Maintenance section:
 *
 *  - **enabled**: turns maintenance on/off.
 *  - **schedule**
 *      - **start**: The date and time when the scheduled maintenance starts.
 *          Empty string "" if no maintenance schedule is set.
 *      - **end**: The date and time when the scheduled maintenance ends.
 *          Empty string "" if no maintenance schedule is set.
 */
@Serializable
class AppUpdateConfig(
    @SerialName("android")  val androidAppConfig : FCAndroidConfig? = null,
    @SerialName("product")  private val productInInfo : ProductInfo? = null
) {

   val isMaintenanceEnabled : Boolean
   get(){
       // A missing product or maintenance section counts as disabled.
       return this.productInInfo?.maintenanceInfo?.maintenanceInProgress ?: false
   }

    /**
     * Both must hold, so maintenance enabled with no start date set still reports false.
     */
    val isInMaintenance : Boolean get() = isMaintenanceEnabled && isMaintenanceWindowOpen

    private val isMaintenanceWindowOpen : Boolean get() {
        // A missing start date becomes "", so parsing is skipped.
        val start = maintenanceStart
        return if (start.isEmpty()) {
            // No schedule set => never inside the maintenance window.
            false
        } else {
            // Open once the scheduled start has been reached.
            !Date().before(DateFormatter.parseLocalDate(start))
        }
    }

    val maintenanceStart : String get() {
        return this.productInInfo?.maintenanceInfo?.maintenanceSchedule?.startDateTime ?: ""
    }

    val maintenanceEnd : String get() {
        // Yields "" rather than null when absent; isMaintenanceWindowOpen relies on that empty
        // value to mean no schedule.
        return this.productInInfo?.maintenanceInfo?.maintenanceSchedule?.endDateTime ?: ""
    }

    val versionLabel : String  get() {
        return  this.androidAppConfig?.androidAppVersion?.versionLabel ?: ""
    }

    val description : String  get() {
        return  this.androidAppConfig?.androidAppVersion?.appUpdateInfo ?: ""
    }

    /**
     * Null and an empty description both count as having none.
     */
    val hasDescription : Boolean get () { return (this.androidAppConfig?.androidAppVersion?.appUpdateInfo ?: "").isNotEmpty() }

            /**
             * check if the installed app version code is marked as the latest in the fetched configuration
             * @param [installedAppVersionCode] get the installed app version in runtime
             * **/
    fun isCurrentVersion(installedAppVersionCode : Int) : Boolean {
                // A missing version section compares against 0, so only an installed code of 0
                // would count as current.
                return installedAppVersionCode == (this.androidAppConfig?.androidAppVersion?.currentVersionCode ?: 0)
    }

            /**
             * check if the installed app version code is lower than the current version code in the fetched configuration
             * @param [installedAppVersionCode] get the installed app version in runtime
             * **/
    fun isUpdateAvailable(installedAppVersionCode : Int) : Boolean {
                 // A missing version section compares against 0, so any positive installed code
                 // reports no update. Example: installed 104, current 105 gives true.
                 return installedAppVersionCode < (this.androidAppConfig?.androidAppVersion?.currentVersionCode ?: 0)
    }

            /**
             * check if the installed app version code need force update using the minimum version code.
             * @param [installedAppVersionCode] get the installed app version in runtime
            **/
    fun isForceUpdateRequired(installedAppVersionCode : Int) : Boolean{
             // Same fallback to 0 as above, so a missing minimum never forces an update. Example:
             // installed 104, minimum 105 forces the update; 105 does not.
             return installedAppVersionCode < (this.androidAppConfig?.androidAppVersion?.minimumVersionCode ?: 0)
    }
}
