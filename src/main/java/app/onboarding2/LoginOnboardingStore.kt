/*
 * Stores two boolean flags, one for the media dialog and one for the notifications dialog, in a
 * Preferences DataStore reached through a Context extension delegate. Reads come back as Flows
 * that fall back to false while a key is unset. Each write launches an edit on the store's own IO
 * scope and returns its Job, so a caller can join it or ignore it.
 */
package app.onboarding2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One DataStore per file and process: the delegate stands at top level, so a second store instance
 * reads the same DataStore instead of opening the file again.
 */
private val Context.loginOnboardingPreferences by preferencesDataStore(
    name = "login_onboarding_store",
    scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob())),
)

/**
     * Persists whether the onboarding permission dialogs have been shown.
     */
    class LoginOnboardingStore(
        context: Context,
    ) {
        // Edits run here rather than on the caller's scope, so cancelling the caller does not
        // cancel a write that has already been launched.
        private val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))

        private val dataStore = context.loginOnboardingPreferences

        // Each get builds a new mapped Flow, and each collector receives the current stored value,
        // or false until the key is written.
        val mediaPermissionDialogShown: Flow<Boolean>
            get() = dataStore.data.map { it[mediaPermissionDialogKey] ?: false }

        val notificationsPermissionDialogShown: Flow<Boolean>
            get() = dataStore.data.map { it[notificationsPermissionDialogKey] ?: false }

        fun setMediaPermissionDialogShown(shown: Boolean): Job {
            return scope.launch {
                dataStore.edit { prefs ->
                    prefs[mediaPermissionDialogKey] = shown
                }
            }
        }

        fun setNotificationsPermissionDialogShown(shown: Boolean): Job {
            return scope.launch {
                dataStore.edit { prefs ->
                    prefs[notificationsPermissionDialogKey] = shown
                }
            }
        }

        companion object {
            /**
             * These key names are what DataStore persists, so renaming one makes values stored
             * earlier read as unset, that is, false.
             */
            val mediaPermissionDialogKey =
                booleanPreferencesKey("media_permissions_dialog_shown")
            val notificationsPermissionDialogKey =
                booleanPreferencesKey("notifications_permission_dialog_shown")
        }
    }
