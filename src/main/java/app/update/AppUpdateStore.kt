/*
 * Persists app-update state in a preferences DataStore. Each read method maps the shared data Flow
 * to one key and substitutes a default while that key is absent. Each suspend store method writes
 * one key in its own edit. Because reads and writes use the same DataStore, a completed store call
 * reaches collectors of the matching read Flow.
 */
package app.update

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppUpdateStore(
    context: Context,
) {
    private val dataStore = AppUpdateDataStores.dataStore(context)

    /**
     * Emits false until a value is stored. Like every reader here, it emits again on any DataStore
     * change, even when only an unrelated key changed.
     */
    fun isBannerShownForCurrentVersion(): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[AppUpdatePreferenceKeys.isBannerShownForCurrentVersion] ?: false
        }

    fun isMaintenanceInProgress(): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[AppUpdatePreferenceKeys.isMaintenanceInProgress] ?: false
        }

    fun maintenanceStartTime(): Flow<String> =
        dataStore.data.map { preferences ->
            preferences[AppUpdatePreferenceKeys.maintenanceStartTime] ?: ""
        }

    /**
     * Yields -1 until a display time has been stored.
     */
    fun optionalUpdateBannerDisplayedTime(): Flow<Long> =
        dataStore.data.map { preferences ->
            preferences[AppUpdatePreferenceKeys.optionalUpdateBannerDisplayedTime] ?: -1L
        }

    /**
     * Yields 0 until storeAppVersionCode has written a value.
     */
    fun savedAppVersion(): Flow<Int> =
        dataStore.data.map { preferences ->
            preferences[AppUpdatePreferenceKeys.savedAppVersion] ?: 0
        }

    suspend fun storeAppVersionCode(appVersionCode: Int) {
        // edit applies the change atomically and suspends until it is persisted. A failed write
        // throws from this call, and the stored value is left unchanged.
        dataStore.edit { preferences ->
            preferences[AppUpdatePreferenceKeys.savedAppVersion] = appVersionCode
        }
    }

    suspend fun storeIsBannerShownForCurrentVersion(isBannerShown: Boolean) {
        dataStore.edit { preferences ->
            preferences[AppUpdatePreferenceKeys.isBannerShownForCurrentVersion] = isBannerShown
        }
    }

    suspend fun storeIsMaintenanceInProgress(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[AppUpdatePreferenceKeys.isMaintenanceInProgress] = value
        }
    }

    suspend fun storeMaintenanceEndTime(value: String) {
        dataStore.edit { preferences ->
            preferences[AppUpdatePreferenceKeys.maintenanceEndTime] = value
        }
    }

    suspend fun storeMaintenanceStartTime(value: String) {
        dataStore.edit { preferences ->
            preferences[AppUpdatePreferenceKeys.maintenanceStartTime] = value
        }
    }

    suspend fun storeOptionalUpdateBannerDisplayedTime(value: Long) {
        dataStore.edit { preferences ->
            preferences[AppUpdatePreferenceKeys.optionalUpdateBannerDisplayedTime] = value
        }
    }
}
