/*
 * Defines the typed keys under which the update and maintenance state is read and written in a
 * preferences DataStore. Each key's type fixes the type of value stored under it.
 */
package app.update

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object AppUpdatePreferenceKeys {
    val isBannerShownForCurrentVersion = booleanPreferencesKey("is_banner_shown_for_current_version")
    val isMaintenanceInProgress = booleanPreferencesKey("is_maintenance_in_progress")
    /**
     * Maintenance start and end times are kept as text; nothing here parses them.
     */
    val maintenanceStartTime = stringPreferencesKey("maintenance_start_time")
    val maintenanceEndTime = stringPreferencesKey("maintenance_end_time")
    val optionalUpdateBannerDisplayedTime = longPreferencesKey("optional_update_banner_displayed_time")
    val savedAppVersion = intPreferencesKey("saved_app_version")
}
