/*
 * Checks that `CustomMenuLoader` turns the links the stub server holds for identity 7 into
 * `CustomMenuItem`s, and that a rejected token yields an empty list. Each test stores a token in
 * `authTokenStore`, tells the `StubServer` which tokens it accepts, and seeds a user who has
 * identity 7. `fetch` runs the suspending loader on a background dispatcher and keeps draining the
 * main looper, because Volley delivers its result there. Teardown closes the server and empties
 * the token store so the next test starts with no token.
 */
package com.sylaria.mobile.custommodules

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import auth.authTokenStore
import com.sylaria.mobile.core.AuthTokenKey
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class CustomMenuLoaderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started when the instance is made; each test gets its own server, closed in `tearDown`.
     */
    private val server = StubServer().start()

    @After
    fun tearDown() {
        server.close()
        // The token store is reached from the application context and outlives this object, so it
        // is cleared to keep one test's token out of the next.
        runBlocking { context.authTokenStore.edit { it.clear() } }
    }

    @Test
    fun fetchesTheMobileEnabledLinksOfTheIdentity() {
        // The token the loader reads and sends; it matches the one the server accepts on the next
        // line.
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-2" } }
        server.tokens += "token-2"
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))
        // Two links: the first has `mobile_enabled` true and all fields; the second is false and
        // lacks target and icon.
        server.identity(7).customLinks += listOf(
            """{"id":"1","title":"Wiki","target":"_blank","url":"https://wiki.example","icon":"book","mobile_enabled":true}""",
            """{"id":"2","title":"Desk only","url":"https://desk.example","mobile_enabled":false}""",
        ).map { JsonParser.parseString(it).asJsonObject }

        // Only the mobile-enabled link comes back, with its fields in the order id, title, target,
        // url, icon and flag.
        assertEquals(listOf(CustomMenuItem("1", "Wiki", "_blank", "https://wiki.example", "book", true)), fetch())
    }

    @Test
    fun aRefusedRequestGivesNoItems() {
        // `token-old` is not in the server's accepted set, so the request is refused; the loader
        // must return an empty list rather than throw.
        runBlocking { context.authTokenStore.edit { it[AuthTokenKey.authTokenKey] = "token-old" } }
        server.tokens += "token-2"
        server.addUser(42, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Acme"))

        assertEquals(emptyList<CustomMenuItem>(), fetch())
    }

    private fun fetch() = runBlocking {
        // The whole fetch, looper pumping included, fails with a timeout after 10 seconds instead
        // of hanging.
        withTimeout(10_000) {
            // Outside this scope, so a fetch that never ends fails the wait instead of holding the test
            val result = CoroutineScope(Dispatchers.Default).async { CustomMenuLoader(context).fetchCustomMenuItems() }
            // Volley delivers on the main looper
            while (!result.isCompleted) {
                // Runs the queued main-looper messages so the Volley callback can resume the
                // loader; the 20 ms delay gives the background coroutine time between passes.
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
            // Returns the list, or rethrows what the loader threw.
            result.await()
        }
    }
}
