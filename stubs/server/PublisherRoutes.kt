/*
 * Stand-in (stubs/server), the publisher's part of the server replacement: the planner's post sets,
 * their feed by filter and page, one post set, the manual-publishing callback that marks Instagram
 * accounts as published, URL previews, page locations and the campaign/event GraphQL fields, all
 * answered from the state below. Register it with PublisherRoutes(server) before start().
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import stubs.server.StubServer.Reply

class PublisherRoutes(private val server: StubServer) {
    private val base = "/publisher/api/v1/publisher"

    /** Post sets as the planner sends them (snake_case keys, publish_time "yyyy-MM-dd'T'HH:mm:ssZ"). */
    val postSets = CopyOnWriteArrayList<JsonObject>()
    val campaigns = ConcurrentHashMap<Int, JsonObject>()
    val events = ConcurrentHashMap<Int, JsonObject>()
    /** URL to its Open Graph data, for resolve_url. */
    val websites = ConcurrentHashMap<String, JsonObject>()

    init {
        server.route("GET", "$base/planner/mobile") { call -> Reply(feed(call, manualOnly = false)) }
        server.route("GET", "$base/planner/mobile/manual_app_publishings") { call -> Reply(feed(call, manualOnly = true)) }
        server.route("GET", "$base/meta/resolve_url") { call ->
            val site = websites[query(call)["url"]] ?: return@route Reply(404, "{}")
            Reply(JsonObject().apply { add("data", JsonObject().apply { add("og", site) }) })
        }
        server.route("GET", "$base/instagram/app/callback") { call -> Reply(markDone(call)) }
        server.graphql("campaign") { call, _ -> campaigns[inlineId(call, "campaign")] ?: com.google.gson.JsonNull.INSTANCE }
        server.graphql("event") { call, _ -> events[inlineId(call, "event")] ?: com.google.gson.JsonNull.INSTANCE }
    }

    /** Puts a post set into the state; GET planner/mobile/{id} answers it from then on. */
    fun addPostSet(set: JsonObject) {
        postSets += set
        val id = set["id"].asInt
        server.route("GET", "$base/planner/mobile/$id") { Reply(postSets.first { it["id"].asInt == id }) }
    }

    fun addPageLocation(id: String, location: JsonObject) {
        server.route("GET", "$base/facebook/page_locations/$id") { Reply(location) }
    }

    private fun query(call: StubServer.Call): Map<String, String> =
        call.query.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun inlineId(call: StubServer.Call, field: String): Int? =
        Regex("$field\\(id:\\s*(\\d+)\\)").find(call.json()["query"].asString)?.groupValues?.get(1)?.toInt()

    /** The page that limit and page (from 1) select of the post sets passing the filter, by publish time. */
    private fun feed(call: StubServer.Call, manualOnly: Boolean): JsonObject {
        val params = query(call)
        val filter = params["filter"]?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        val rows = postSets.filter { (!manualOnly || isManual(it)) && passes(it, filter) }
            .sortedBy { publishTime(it) }
        val limit = params["limit"]?.toInt() ?: rows.size.coerceAtLeast(1)
        val page = params["page"]?.toIntOrNull() ?: 1
        val pageCount = maxOf(1, (rows.size + limit - 1) / limit)
        return JsonObject().apply {
            add("data", JsonArray().apply { rows.drop((page - 1) * limit).take(limit).forEach(::add) })
            add("paging", JsonObject().apply { addProperty("pageCount", pageCount); addProperty("currentPage", page) })
        }
    }

    private fun isManual(set: JsonObject): Boolean =
        set.getAsJsonObject("instagram_share")?.get("use_graph_api")?.asInt == 0

    private fun passes(set: JsonObject, filter: JsonObject): Boolean = filter.entrySet().all { (key, condition) ->
        val value = condition.asJsonObject["value"]
        when (key) {
            "publish_time" -> {
                val (from, to) = value.asJsonArray.map { LocalDateTime.parse(it.asString, FILTER_DATE).toInstant(ZoneOffset.UTC) }
                publishTime(set).let { !it.isBefore(from) && !it.isAfter(to) }
            }
            "status" -> if (value.isJsonArray) value.asJsonArray.any { it.asString == set["status"]?.asString }
                else value.asString == set["status"]?.asString
            "channel" -> set.getAsJsonObject(value.asString)?.get("id")?.asInt?.let { it != 0 } == true
            "mobile_publishing" -> isManual(set) == (value.asString == "true")
            else -> true
        }
    }

    private fun publishTime(set: JsonObject) = OffsetDateTime.parse(set["publish_time"].asString, POST_DATE).toInstant()

    /** Stores status 3 for each account the app reports as published by hand. */
    private fun markDone(call: StubServer.Call): JsonObject {
        val params = query(call)
        val set = postSets.firstOrNull { it["id"].asInt == params["publisher_id"]?.toInt() } ?: return JsonObject()
        val share = set.getAsJsonObject("instagram_share")
        val results = set.getAsJsonObject("results") ?: JsonObject().also { set.add("results", it) }
        val instagram = results.getAsJsonArray("instagram") ?: JsonArray().also { results.add("instagram", it) }
        JsonParser.parseString(params["accounts"] ?: "[]").asJsonArray.map { it.asJsonObject }.forEach { reported ->
            val account = share.getAsJsonArray("accounts").map { it.asJsonObject }
                .firstOrNull { it["id"].asInt == reported["account_id"].asInt } ?: return@forEach
            account.addProperty("status", 3)
            instagram.add(JsonObject().apply {
                addProperty("status", 3)
                addProperty("account_id_int", account["remote_id"].asString)
            })
        }
        return JsonObject()
    }

    companion object {
        private val FILTER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        private val POST_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    }
}
