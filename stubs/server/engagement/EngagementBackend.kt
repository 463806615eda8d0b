/*
 * Stand-in (stubs/server): the engagement server's part of the one server replacement, StubServer.
 * It holds feed items, custom inboxes and reply templates as state: the feed, the inbox counts, the
 * threads and the template pages are answered from it, and item actions and replies change it.
 * Translation is a separate outside service and is not served.
 */
package stubs.server.engagement

import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.data.api.context.ChangeOwnerRequest
import com.sylaria.mobile.engagement.data.api.context.ChangeSentimentRequest
import com.sylaria.mobile.engagement.data.api.context.ChangeTagRequest
import com.sylaria.mobile.engagement.data.api.context.FlagRequest
import com.sylaria.mobile.engagement.data.api.context.FlagType
import com.sylaria.mobile.engagement.data.api.context.HideRequest
import com.sylaria.mobile.engagement.data.api.context.HideType
import com.sylaria.mobile.engagement.data.api.context.MessageTemplatesData
import com.sylaria.mobile.engagement.data.api.context.MessageTemplatesResponse
import com.sylaria.mobile.engagement.data.api.context.ReactionRequest
import com.sylaria.mobile.engagement.data.api.context.ReactionType
import com.sylaria.mobile.engagement.data.api.context.ReplyRequest
import com.sylaria.mobile.engagement.data.api.context.ReplyResponse
import com.sylaria.mobile.engagement.data.api.context.ResolveRequest
import com.sylaria.mobile.engagement.data.api.inboxfeed.FeedPaging
import com.sylaria.mobile.engagement.data.api.inboxfeed.FeedPagingDirection
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedFilter
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxFeedResponse
import com.sylaria.mobile.engagement.data.api.inboxfeed.InboxStatsRequest
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import java.util.Date
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.server.StubServer

/** Serves the engagement calls of [server]: the engagement host (communication) and the /api/v1/tlm paths. */
class EngagementBackend(server: StubServer) {
    val items = mutableListOf<EngagementItem>()
    val customInboxes = mutableListOf<Inbox>()
    val templates = mutableMapOf<Int, MutableList<MessageTemplate>>()

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    init {
        for (method in listOf("GET", "POST", "DELETE")) {
            for (prefix in listOf("/communication/api/", "/api/v1/tlm/")) {
                server.routeUnder(method, prefix) { call ->
                    val (status, body) = try {
                        synchronized(this) { handle(call.method, call.path, call.query, call.body) }
                    } catch (e: Exception) {
                        400 to json.encodeToString(mapOf("message" to e.message.orEmpty()))
                    }
                    StubServer.Reply(status, body)
                }
            }
        }
    }

    private fun handle(method: String, fullPath: String, rawQuery: String?, body: String): Pair<Int, String> {
        val path = fullPath.removePrefix("/communication").trim('/')
        val query = rawQuery.orEmpty().split('&').filter { '=' in it }.associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val s = path.split('/')
        return when {
            method == "POST" && path == "api/v3/tlm/feed" -> {
                val filter = json.decodeFromString<InboxFeedFilter>(body)
                page(topLevel().filter { matches(it, filter.inboxFilters) }, query["cursor"], query["limit"]?.toInt() ?: 30)
            }
            method == "GET" && path == "api/v1/tlm/custom-inbox" ->
                ok(buildJsonObject {
                    put("data", buildJsonArray {
                        // An inbox of no identity has its identity field as null, as the server sends it
                        customInboxes.forEach { add(JsonObject(mapOf("user_identity_id" to JsonNull) + json.parseToJsonElement(json.encodeToString(app.engagement.api.InboxSerializer, it)).jsonObject)) }
                    })
                }.toString())
            method == "POST" && path == "api/v1/tlm/feed/stats/filtered" -> {
                val request = json.decodeFromString<InboxStatsRequest>(body)
                ok(buildJsonObject {
                    put("data", buildJsonObject {
                        put("stats", buildJsonObject {
                            request.filters.forEach { (key, filters) ->
                                put(key, buildJsonObject { put("unresolved", topLevel().count { matches(it, filters) && !it.status.isResolved }) })
                            }
                        })
                    })
                }.toString())
            }
            method == "GET" && path == "api/v1/tlm/message-templates" -> {
                val all = templates[query["identityId"]?.toInt()].orEmpty()
                val pages = maxOf(1, (all.size + 29) / 30)
                val current = query["page"]?.toInt() ?: 1
                ok(json.encodeToString(MessageTemplatesResponse(all.drop((current - 1) * 30).take(30), MessageTemplatesData(current, pages))))
            }
            method == "GET" && s.size == 8 && path.startsWith("api/v1/tlm/feed/context/") ->
                thread(item(s[7]) ?: return 404 to "{}", query["cursor"], query["limit"]?.toInt() ?: 10, query["sorting"].orEmpty().endsWith(":1}"))
            method == "GET" && s.size == 7 && path.startsWith("api/v1/tlm/feed/item/") -> {
                val found = item(s[6]) ?: return 404 to "{}"
                ok(json.encodeToString(InboxFeedResponse(listOf(found), 1)))
            }
            method == "DELETE" && s.size == 7 && path.startsWith("api/v1/tlm/feed/") ->
                change(s[6]) { it.copy(status = it.status.copy(isDeleted = true)) }
            method == "POST" && s.size == 7 && s[4] == "resolve" -> {
                val request = json.decodeFromString<ResolveRequest>(body)
                change(s[6]) { it.copy(status = it.status.copy(resolution = if (request.resolve) 1 else 0)) }
            }
            method == "POST" && s.size == 7 && s[3] == "feed-item" && s[4] == "manual-sentiment" -> {
                val request = json.decodeFromString<ChangeSentimentRequest>(body)
                change(s[6]) { it.copy(manualSentiment = request.sentimentValue) }
                ok("{\"data\":{\"success\":true}}")
            }
            method == "POST" && s.size == 9 && s[4] == "tag" -> {
                val tag = json.decodeFromString<ChangeTagRequest>(body).tagId
                change(s[8]) { it.copy(tagIds = if (s[5] == "add") it.tagIds + tag else it.tagIds - tag) }
            }
            method == "POST" && s.size == 8 && s[4] == "reply" -> reply(s[7], json.decodeFromString<ReplyRequest>(body))
            method == "POST" && s.size == 8 -> when (s[4]) {
                "react" -> {
                    val request = json.decodeFromString<ReactionRequest>(body)
                    change(s[7]) {
                        val count = (it.insights.reactions[request.reaction] ?: 0) + if (request.action == ReactionType.SET) 1 else -1
                        it.copy(insights = it.insights.copy(reactions = it.insights.reactions + (request.reaction to maxOf(0, count))))
                    }
                }
                "hide" -> {
                    val hide = json.decodeFromString<HideRequest>(body).operation == HideType.HIDE
                    change(s[7]) { it.copy(status = it.status.copy(isHidden = hide)) }
                }
                "mark" -> {
                    val flag = json.decodeFromString<FlagRequest>(body).operation == FlagType.MARK
                    change(s[7]) { it.copy(status = it.status.copy(isFlagged = flag)) }
                }
                "owner" -> {
                    val ownerId = json.decodeFromString<ChangeOwnerRequest>(body).ownerId
                    change(s[7]) { it.copy(owner = ownerId?.let { id -> TeamMember(id = id) }) }
                }
                else -> 404 to "{}"
            }
            else -> 404 to "{}"
        }
    }

    private fun ok(body: String) = 200 to body

    private fun item(id: String) = items.firstOrNull { it.id == id }

    private fun topLevel() = items.filter { it.id == it.rootId || it.rootId.isEmpty() }.sortedByDescending { it.ubxSortingDate }

    private fun change(id: String, update: (EngagementItem) -> EngagementItem): Pair<Int, String> {
        val index = items.indexOfFirst { it.id == id }
        if (index == -1) return 404 to "{\"status\":false}"
        items[index] = update(items[index])
        return ok("{\"status\":true}")
    }

    private fun reply(id: String, request: ReplyRequest): Pair<Int, String> {
        val parent = item(id) ?: return 404 to "{\"message\":\"Item not found\"}"
        val now = Date()
        val reply = parent.copy(
            id = "${parent.id}-reply-${items.size}", parentId = request.replyId ?: parent.id, rootId = parent.rootId.ifEmpty { parent.id },
            content = request.message, abstractContent = request.message, createdDate = now, ubxSortingDate = now, children = null,
        )
        items += reply
        return ok(json.encodeToString(ReplyResponse(true, reply)))
    }

    /**
     * The item (after its root, when it is a reply) with a page of its replies, oldest first: the
     * first page without a key (the newest, for a message thread's sorting), then the page before or after the key's timestamp.
     */
    private fun thread(opened: EngagementItem, cursor: String?, limit: Int, newestFirst: Boolean): Pair<Int, String> {
        val replies = items.filter { it.parentId == opened.id && it.id != opened.id }.sortedBy { it.createdDate }
        val key = cursor?.let { json.decodeFromString<FeedPagingDirection>(it) }
        val shown = when (key?.direction) {
            "previous" -> replies.filter { it.createdDate.time < key.timestamp }.takeLast(limit)
            "next" -> replies.filter { it.createdDate.time > key.timestamp }.take(limit)
            else -> if (newestFirst) replies.takeLast(limit) else replies.take(limit)
        }
        fun keyOf(direction: String, at: EngagementItem) = json.encodeToString(FeedPagingDirection(direction, at.createdDate.time))
        val paging = FeedPaging(
            nextPagingKey = shown.lastOrNull()?.takeIf { it != replies.last() }?.let { keyOf("next", it) },
            previousPagingKey = shown.firstOrNull()?.takeIf { it != replies.first() }?.let { keyOf("previous", it) },
        )
        val root = item(opened.rootId)?.takeIf { it.id != opened.id }
        val data = listOfNotNull(root) + opened.copy(children = InboxFeedResponse(shown, replies.size))
        return ok(json.encodeToString(InboxFeedResponse(data, data.size, paging)))
    }

    private fun page(all: List<EngagementItem>, cursor: String?, limit: Int): Pair<Int, String> {
        val offset = cursor?.toIntOrNull() ?: 0
        val next = offset + limit
        return ok(json.encodeToString(InboxFeedResponse(all.drop(offset).take(limit), all.size, if (next < all.size) FeedPaging(next.toString()) else null)))
    }

    /** The built-in inbox filters: {"field": {"eq": value}} or {"content": {"contains": text}}. */
    private fun matches(item: EngagementItem, filters: Map<String, JsonObject>) = filters.all { (field, condition) ->
        val eq = condition["eq"]
        when (field) {
            "resolved" -> item.status.isResolved == eq?.jsonPrimitive?.booleanOrNull
            "flagged" -> item.status.isFlagged == eq?.jsonPrimitive?.booleanOrNull
            "owner" -> if (eq == null || eq is JsonNull) item.owner == null else item.owner?.id?.toString() == (eq as JsonPrimitive).contentOrNull
            "content" -> item.content.contains(condition["contains"]?.jsonPrimitive?.contentOrNull.orEmpty(), ignoreCase = true)
            else -> true
        }
    }
}
