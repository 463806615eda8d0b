/*
 * Stand-in (stubs/server): the sign-in service, which is an outside service, and the app
 * configuration (update and maintenance) of the replacement server. The sign-in host is served at
 * the server's root (Environment.baseUrl points there while sylaria.server is set): a web sign-in
 * page, its form post that opens a session and goes on to /login_done/{session id}, and the token
 * exchange POST oauth/v2/token, which turns the session cookie into a bearer token that the server
 * then accepts. The app configuration is GET config/api/v1/app/config, answered from appConfig.
 */
package stubs.server

import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The accounts of the sign-in service (e-mail to password) and its open sessions (id to e-mail). */
class AccountState {
    val accounts = ConcurrentHashMap<String, String>()
    val sessions = ConcurrentHashMap<String, String>()
    /** The app configuration that config/api/v1/app/config returns; none answers 404. */
    @Volatile var appConfig: JsonObject? = null
}

/** The paths that answer without a bearer token: the sign-in and the app configuration. */
internal val openPaths = setOf("/login/mobile", "/login", "/oauth/v2/token", "/config/api/v1/app/config")

internal fun StubServer.serveAccounts(state: AccountState) {
    route("GET", "/login/mobile") { page("""<form method="post" action="/login">
        |<input name="email" type="email"><input name="password" type="password"><button>Sign in</button></form>""".trimMargin()) }
    route("POST", "/login") { call ->
        val form = call.body.split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val email = form["email"].orEmpty()
        if (email.isEmpty() || state.accounts[email] != form["password"]) {
            return@route page("<p>Wrong e-mail or password.</p>", 401)
        }
        val session = UUID.randomUUID().toString()
        state.sessions[session] = email
        page("""<meta http-equiv="refresh" content="0; url=/login_done/$session">""")
    }
    route("POST", "/oauth/v2/token") { call ->
        val body = call.json()
        val session = call.header("cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("fastsid=") }?.substringAfter('=')
        if (body["grant_type"]?.asString != "urn:fcld_cookie" || body["client_id"] == null || state.sessions.remove(session) == null) {
            return@route StubServer.Reply(401, """{"error":"invalid_grant"}""")
        }
        val token = UUID.randomUUID().toString()
        tokens += token
        StubServer.Reply(JsonObject().apply { addProperty("access_token", token) })
    }
    route("GET", "/config/api/v1/app/config") {
        state.appConfig?.let { StubServer.Reply(it) } ?: StubServer.Reply(404, """{"message":"no config"}""")
    }
}

private fun page(body: String, status: Int = 200) =
    StubServer.Reply(status, "<!DOCTYPE html><html><body>$body</body></html>", "text/html; charset=utf-8")
