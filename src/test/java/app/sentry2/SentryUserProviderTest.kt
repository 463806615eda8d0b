/*
 * Checks SentryUserProvider against a ServerOwners repository signed in on a StubServer. After the
 * profile loads, a refresh puts the server user's id and email on the Sentry scope. After the
 * repository is reset, a refresh clears the id. Teardown closes the server and clears the token
 * store.
 */
package app.sentry2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.identity2.ServerOwners
import app.logging.LogLevel
import app.sentry.SentryFcLogger
import app.sentry.SentryOptions
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SentryUserProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Not started here. signedInOwners starts it and fills it before the repository is built.
     */
    private val server = StubServer()

    @After
    fun tearDown() {
        server.close()
        runBlocking { context.authTokenStore.edit { it.clear() } }
    }

    private fun signedInOwners(): ServerOwners {
        server.start()
        server.tokens += "token-1"
        // The token is both accepted by the server and stored in the app, so the clients that
        // ServerOwners builds send one the server answers.
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-1" } }
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
        return ServerOwners(context)
    }

    private fun reportedUser(): User? {
        var user: User? = null
        // Copies the current scope's user out of the configureScope callback.
        Sentry.configureScope { user = it.user }
        return user
    }

    @Test
    fun crashReportsFollowTheSignedInUser() {
        val store = signedInOwners()
        val owners = store.repository
        val logger = SentryFcLogger(
            context,
            SentryOptions("https://key@localhost/1", "prod", "localhost", LogLevel.Error, LogLevel.Info, true),
        )
        val identifier = SentryUserProvider(owners, logger)

        // Waits up to ten seconds for a profile before refreshing. withTimeout fails the test
        // instead of letting it hang.
        runBlocking { withTimeout(10_000) { owners.profileFlow.first { it != null } } }
        identifier.refresh()
        // Server user 42 is reported with the id "user-42".
        assertEquals("user-42", reportedUser()?.id)
        assertEquals("ada@example.com", reportedUser()?.email)

        // reset empties the profile flow. Waiting for null before refresh checks that the reported
        // user is cleared.
        owners.reset()
        runBlocking { withTimeout(10_000) { owners.profileFlow.first { it == null } } }
        identifier.refresh()
        assertNull(reportedUser()?.id)
        // Closes the user database that ServerOwners opened.
        store.close()
    }
}
