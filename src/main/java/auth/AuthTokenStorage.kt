/*
 * Reads the saved session token from the auth_token preferences DataStore.
 */
package auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.sylaria.mobile.core.AuthTokenKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The DataStore that holds the session token under [AuthTokenKey.authTokenKey].
 */
val Context.authTokenStore: DataStore<Preferences> by preferencesDataStore(name = "auth_token")

class AuthTokenStorage(private val context: Context) {
    // runBlocking blocks the calling thread until the DataStore emits its first snapshot; a
    // missing key gives null.
    fun readToken(): String? = runBlocking { context.authTokenStore.data.first()[AuthTokenKey.authTokenKey] }
}
