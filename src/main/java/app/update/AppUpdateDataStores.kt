/*
 * Gives every caller the one preferences DataStore kept in the file named app_update_store.
 */
package app.update

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appUpdatePreferences by preferencesDataStore(name = "app_update_store")

/** The DataStore that keeps the update and maintenance flags. */
object AppUpdateDataStores {
    // Reads the delegate through applicationContext, whatever kind of Context the caller passes.
    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.appUpdatePreferences
}
