package app.sentry2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.update.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One DataStore per file and process: the delegate stands at top level, so a second store
 * instance reads the same DataStore instead of opening the file again.
 */
private val Context.sentryPreferences by preferencesDataStore(
    name = "sentry_config_store",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

class SentryConfigStore(
    private val context: Context,
) {
    companion object {
        val dsnKey = stringPreferencesKey(name = "sentry_dsn")
    }

    /**
     * SupervisorJob keeps the scope alive after a failed edit, so later writes still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dataStore: DataStore<Preferences> = context.sentryPreferences

    /**
     * IMPORTANT: DON'T CALL IT ON MAIN THREAD!
     */
    fun getSentryDsn(): String? {
        // Blocks the calling thread until the first stored value is read.
        return runBlocking {
            // Takes one snapshot; with no stored DSN, the bundled default resource is returned.
            dataStore.data.map { preferences -> preferences[dsnKey] }
                .first() ?: context.getString(StringIds.defaultSentryDsn)
        }
    }

    /**
     * The returned Job lets callers wait for the write to finish.
     */
    fun setSentryDsn(value: String): Job = scope.launch {
        dataStore.edit { store ->
            store[dsnKey] = value
        }
    }
}
