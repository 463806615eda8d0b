package session

import android.content.Context
import androidx.datastore.preferences.core.edit
import auth.AuthTokenStorage
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The signed-in session's credentials: the token, and a signal each time a stored token is removed.
 */
class ProfileRepository(private val context: Context) {
    /**
     * Read from storage on every access; the value is empty when no token is stored.
     */
    val token: String
        get() = AuthTokenStorage(context).readToken().orEmpty()

    /**
     * Emits once for each change from a stored token to a missing one. The starting missing state
     * is skipped, so an app started signed out emits nothing. For example, missing, present,
     * missing gives one emission.
     */
    val loggedOut: Flow<Unit> =
        context.authTokenStore.data.map { it[AuthTokenKey.authTokenKey].isNullOrEmpty() }.distinctUntilChanged()
            .dropWhile { it }.filter { it }.map { }

    // Not cancellable: the settings close while their logout runs, which cancels its scope.
    suspend fun clear() = withContext(NonCancellable) {
        // The removal fires loggedOut.
        context.authTokenStore.edit { it.remove(AuthTokenKey.authTokenKey) }
    }
}
