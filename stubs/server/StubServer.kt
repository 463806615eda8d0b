/*
 * Stand-in (stubs/server): the one replacement of the app's REST and GraphQL servers, which are not
 * available here. A small HTTP server on a free loopback port that keeps the servers' data as its
 * state, answers the app's calls from that state and keeps each call it received.
 *
 * start() binds it and sets the system property sylaria.server to its address; the app's
 * ServerConfigStore then moves every host under a path named for the host's first label, so
 * https://settings.platform.example/api/v1/settings/user is served here as /settings/api/v1/settings/user.
 *
 * To extend it: route("GET", "/publisher/api/...") { call -> Reply(...) } for REST,
 * graphql("field") { call, variables -> ... } for a GraphQL root field, or mount("/communication", handler)
 * for a whole service; keep the data in the state.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StubServer : AutoCloseable {

    /** One request as the app sent it; header names are lower case. */
    class Call(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String) {
        fun header(name: String): String? = headers[name.lowercase()]

        /** The identity the request is made for (x-fcld-user-identity). */
        val identity: Int? get() = header("x-fcld-user-identity")?.toIntOrNull()

        fun json(): JsonObject = JsonParser.parseString(body).asJsonObject
    }

    class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8") {
        constructor(json: JsonElement) : this(200, json.toString())
    }

    /** The data of one identity, as the settings service keeps it. Rows are the GraphQL field names. */
    class IdentityData {
        val profiles = CopyOnWriteArrayList<JsonObject>()
        val owners = CopyOnWriteArrayList<JsonObject>()
        val tags = CopyOnWriteArrayList<JsonObject>()
        /** Rows of acm_object_user_authorization: object_type, object_id, owner_ids. */
        val authorizations = CopyOnWriteArrayList<JsonObject>()
        val customLinks = CopyOnWriteArrayList<JsonObject>()
        var intercom: JsonObject? = null
    }

    /** The signed-in user as GET api/v1/settings/user returns it (identities included). */
    @Volatile var user: JsonObject? = null
    val identities = ConcurrentHashMap<Int, IdentityData>()
    /** Bearer tokens the server accepts; while empty, every request is let in. */
    val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Paths that answer with the given HTTP status instead, to try the app's error paths. */
    val failures = ConcurrentHashMap<String, Int>()
    val calls = CopyOnWriteArrayList<Call>()
    /** The sign-in service's accounts and sessions, and the app configuration. */
    val accounts = AccountState()

    private val routes = ConcurrentHashMap<String, (Call) -> Reply>()
    private val routesUnder = CopyOnWriteArrayList<Pair<String, (Call) -> Reply>>()
    private val graphqlFields = ConcurrentHashMap<String, (Call, JsonObject) -> JsonElement>()
    private val mounts = ConcurrentHashMap<String, (String, String, String?, String) -> Pair<Int, String>>()
    private var server: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    init {
        serveAccounts(accounts)
        route("GET", "/settings/api/v1/settings/user") { Reply(user ?: return@route Reply(404, message("no user"))) }
        route("POST", "/settings/api/v1/gql/graphql/general", ::answerGraphql)
        route("POST", "/settings/api/v1/gql/", ::answerGraphql)
        graphql("profiles") { call, variables ->
            page(filtered(identity(call).profiles, variables["filter"]), variables)
        }
        graphql("owners") { call, variables ->
            page(filtered(identity(call).owners, variables["filter"]), variables)
        }
        graphql("tags") { call, variables -> page(identity(call).tags, variables) }
        graphql("acm_object_user_authorization") { call, variables ->
            val type = variables["objectType"]?.asString
            JsonArray().apply { identity(call).authorizations.filter { it["object_type"]?.asString == type }.forEach(::add) }
        }
        graphql("app_integrations") { call, _ ->
            JsonObject().apply { add("intercom", identity(call).intercom ?: JsonNull.INSTANCE) }
        }
        graphql("custom_links") { call, _ ->
            // Its query carries the arguments inline: limit and a MOBILE_ENABLED filter.
            val document = call.json()["query"].asString
            val limit = Regex("limit:\\s*(\\d+)").find(document)?.groupValues?.get(1)?.toInt() ?: Int.MAX_VALUE
            val mobileOnly = document.contains("MOBILE_ENABLED")
            val rows = identity(call).customLinks.filter { !mobileOnly || it["mobile_enabled"]?.asBoolean == true }
            JsonObject().apply { add("data", JsonArray().apply { rows.take(limit).forEach(::add) }) }
        }
    }

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes["$method $path"] = handler
    }

    /** Answers the [method] requests under [prefix] that no route of their own answers. */
    fun routeUnder(method: String, prefix: String, handler: (Call) -> Reply) {
        routesUnder += "$method $prefix" to handler
    }

    fun graphql(field: String, resolver: (Call, JsonObject) -> JsonElement) {
        graphqlFields[field] = resolver
    }

    /**
     * Hands each request under [prefix] (e.g. "/communication", a whole service) that has no route
     * to [handler] (method, raw path, raw query, body) -> (status, body).
     */
    fun mount(prefix: String, handler: (String, String, String?, String) -> Pair<Int, String>) {
        mounts[prefix] = handler
    }

    fun identity(id: Int): IdentityData = identities.getOrPut(id) { IdentityData() }

    /**
     * Puts the user into the state with one identity per entry of [customers] (identity id to customer
     * name); the owner of identity n has the id n + 1000.
     */
    fun addUser(id: Int, firstName: String, lastName: String, email: String, customers: Map<Int, String>) {
        user = JsonObject().apply {
            addProperty("id", "$id")
            addProperty("username", email)
            addProperty("first_name", firstName)
            addProperty("last_name", lastName)
            addProperty("email_address", email)
            addProperty("is_active", true)
            addProperty("culture", "en_US")
            addProperty("timezone", "Europe/Berlin")
            add("uuid", JsonObject().apply { addProperty("uid", "user-$id") })
            add("identities", JsonArray().apply {
                customers.forEach { (identityId, customer) ->
                    identity(identityId)
                    add(JsonObject().apply {
                        addProperty("id", "$identityId")
                        addProperty("user_id", "$id")
                        add("customer", JsonObject().apply { addProperty("id", "${identityId * 10}"); addProperty("name", customer) })
                        add("owner", JsonObject().apply { addProperty("id", "${identityId + 1000}"); addProperty("display_name", "$firstName $lastName") })
                        add("uuid", JsonObject().apply { addProperty("uid", "identity-$identityId") })
                    })
                }
            })
        }
    }

    /** Binds a free loopback port and points the app at it (system property sylaria.server). */
    fun start(): StubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val call = Call(
                exchange.requestMethod, exchange.requestURI.rawPath, exchange.requestURI.rawQuery, headers,
                exchange.requestBody.readBytes().decodeToString(),
            )
            calls += call
            val reply = answer(call)
            val bytes = reply.body.encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        System.setProperty(SERVER_PROPERTY, url)
        return this
    }

    override fun close() {
        server?.stop(0)
        System.clearProperty(SERVER_PROPERTY)
    }

    private fun answer(call: Call): Reply {
        failures[call.path]?.let { return Reply(it, message("failure set for ${call.path}")) }
        val token = call.header("authorization")?.removePrefix("Bearer ")
        if (tokens.isNotEmpty() && call.path !in openPaths && (token == null || token !in tokens)) return Reply(401, message("not signed in"))
        val handler = routes["${call.method} ${call.path}"]
            ?: routesUnder.firstOrNull { "${call.method} ${call.path}".startsWith(it.first) }?.second
            ?: mounts.entries.firstOrNull { call.path.startsWith(it.key + "/") }?.let { mount ->
                return mount.value(call.method, call.path, call.query, call.body).let { (status, body) -> Reply(status, body) }
            } ?: return Reply(404, message("no route ${call.method} ${call.path}"))
        return try {
            handler(call)
        } catch (e: NoSuchIdentity) {
            Reply(403, message(e.message))
        }
    }

    /** Answers a GraphQL request whose root field has a resolver. */
    private fun answerGraphql(call: Call): Reply {
        val request = call.json()
        val document = request["query"].asString
        val field = Regex("\\{\\s*([A-Za-z_][A-Za-z0-9_]*)").find(document)?.groupValues?.get(1)
        val resolver = graphqlFields[field] ?: return Reply(400, message("no resolver for $field"))
        val variables = request["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        return Reply(JsonObject().apply { add("data", JsonObject().apply { add(field, resolver(call, variables)) }) })
    }

    /** The identity of the request's header, else the user's first identity. */
    private fun identity(call: Call): IdentityData {
        val id = call.identity ?: user?.getAsJsonArray("identities")?.firstOrNull()?.asJsonObject?.get("id")?.asInt
            ?: throw NoSuchIdentity("no identity")
        return identities[id] ?: throw NoSuchIdentity("no identity $id")
    }

    private class NoSuchIdentity(message: String) : Exception(message)

    companion object {
        const val SERVER_PROPERTY = "sylaria.server"

        private fun message(text: String?) = Gson().toJson(mapOf("message" to text))

        /** The rows that pass every filter {name: [FIELD], type: EQUALS|IN, value: [...]}; FIELD is the lower-cased key. */
        fun filtered(rows: List<JsonObject>, filters: JsonElement?): List<JsonObject> {
            if (filters == null || !filters.isJsonArray) return rows
            return rows.filter { row ->
                filters.asJsonArray.filter { it.isJsonObject }.all { filter ->
                    val keys = filter.asJsonObject["name"].asJsonArray.map { it.asString.lowercase() }
                    val values = filter.asJsonObject["value"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
                    keys.any { key -> row[key]?.takeIf { !it.isJsonNull }?.asString in values }
                }
            }
        }

        /** {data: rows} of the page that limit and page (from 1) select. */
        fun page(rows: List<JsonObject>, variables: JsonObject): JsonObject {
            val limit = variables["limit"]?.asInt ?: rows.size
            val page = variables["page"]?.asInt ?: 1
            val selected = rows.drop((page - 1) * limit).take(limit)
            return JsonObject().apply { add("data", JsonArray().apply { selected.forEach(::add) }) }
        }
    }
}
