/*
 * Stand-in (stubs/server), the instant-post part of the server replacement: content templates by
 * page, the approval strategies that apply to a set of profiles, the media library upload and the
 * planner's post creation, all answered from the state below. Register it with
 * InstantPostRoutes(server) before start(); onPost receives each created post set, so the publisher
 * part can show it in its feed.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import stubs.server.StubServer.Reply

class InstantPostRoutes(private val server: StubServer, private val onPost: (JsonObject) -> Unit = {}) {
    /** Templates as the template service sends them (template_title, status, facebook_post, ...). */
    val templates = CopyOnWriteArrayList<JsonObject>()
    /** Approval strategies with the profile identifiers ("fb-5") they apply to. */
    val strategies = CopyOnWriteArrayList<Pair<Set<String>, JsonObject>>()
    /** Uploaded media by id: file name and declared size. */
    val media = ConcurrentHashMap<String, JsonObject>()
    /** Post sets created through the planner, newest last. */
    val posts = CopyOnWriteArrayList<JsonObject>()
    private val ids = AtomicInteger(1000)

    init {
        server.route("GET", "/publisher/api/v1/publisher/template/mobile") { call -> Reply(templatePage(call)) }
        server.route("POST", "/api/v1/fass/strategy/publisher_content/available") { call ->
            val requested = call.json()["requirements"].asJsonObject["profile"].asJsonArray.map { it.asString }.toSet()
            val applying = strategies.filter { (profiles, _) -> profiles.any { it in requested } }.map { it.second }
            Reply(JsonObject().apply {
                add("data", JsonObject().apply { add("strategies", JsonArray().apply { applying.forEach(::add) }) })
            })
        }
        server.route("POST", "/api/v1/media/items") { call -> Reply(upload(call)) }
        server.route("POST", "/publisher/api/v1/publisher/planner/mobile") { call -> Reply(201, create(call).toString()) }
    }

    private fun templatePage(call: StubServer.Call): JsonObject {
        val query = call.query.orEmpty().split("&").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
        val limit = query["limit"]?.toIntOrNull() ?: 50
        val page = query["page"]?.toIntOrNull() ?: 1
        val pageCount = maxOf(1, (templates.size + limit - 1) / limit)
        return JsonObject().apply {
            add("data", JsonArray().apply { templates.drop((page - 1) * limit).take(limit).forEach(::add) })
            add("paging", JsonObject().apply {
                addProperty("count", templates.size)
                addProperty("current", page)
                addProperty("pageCount", pageCount)
            })
        }
    }

    /** Reads the multipart form: the file part's name and the size_total field. */
    private fun upload(call: StubServer.Call): JsonObject {
        val boundary = call.header("content-type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val parts = call.body.split("--$boundary").filter { "Content-Disposition" in it }
        val fileName = parts.firstNotNullOfOrNull { Regex("filename=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
        val size = parts.firstOrNull { "name=\"size_total\"" in it }?.substringAfter("\r\n\r\n")?.substringBefore("\r\n")?.trim()
        if (fileName == null || size == null) return JsonObject().apply { add("files", JsonArray()) }
        val id = "media-${ids.incrementAndGet()}"
        media[id] = JsonObject().apply {
            addProperty("name", fileName)
            addProperty("size_total", size.toLong())
        }
        return JsonObject().apply { add("files", JsonArray().apply { add(JsonObject().apply { addProperty("id", id) }) }) }
    }

    /** Turns the publish request into a planner post set: its networks, assets, status and time. */
    private fun create(call: StubServer.Call): JsonObject {
        val request = call.json()
        val id = ids.incrementAndGet()
        val publishTime = request["scheduled_publish_time"]?.takeIf { !it.isJsonNull }?.asString
            ?: OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
        val set = JsonObject().apply {
            addProperty("id", id)
            addProperty("title", request["title"]?.asString ?: "")
            addProperty("status", request["status"]?.asString ?: "scheduled")
            addProperty("publish_time", publishTime)
            add("flags", JsonObject().apply { addProperty("type", "PUBLISHED_VIA_MOBILE_CONTROLLER") })
            add("owner", JsonObject().apply { addProperty("id", request["owner"]?.asString?.toIntOrNull() ?: 0) })
            for (network in listOf("facebook_post", "twitter_tweet", "instagram_share", "linkedin_post")) {
                val post = request[network]?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy() ?: continue
                val assets = post["assets"]?.takeIf { !it.isJsonNull }?.asString.orEmpty().split(",").filter { media.containsKey(it) }
                post.addProperty("id", id)
                // The planner keeps post type codes as text and pages as objects.
                post["pages"]?.takeIf { it.isJsonArray }?.let { pages ->
                    post.add("pages", JsonArray().apply { pages.asJsonArray.forEach { add(JsonObject().apply { addProperty("fb_id", it.asString) }) } })
                }
                post["type"]?.takeIf { it.isJsonPrimitive }?.let { post.addProperty("type", it.asString) }
                post.add("media_items", JsonArray().apply {
                    assets.forEach { asset -> add(JsonObject().apply { addProperty("type", "image"); addProperty("name", media[asset]!!["name"].asString) }) }
                })
                add(network, post)
            }
        }
        posts += set
        onPost(set)
        return JsonObject().apply { addProperty("id", id) }
    }
}
