/*
 * Loads the conversation thread around an engagement item page by page and pushes it into a shared
 * ContextViewModel. getContext fetches a page from ContextService and flattens each parent and its
 * children into rows. It then works out the previous and next paging keys, stores them in the
 * model's draftText and draftLabel, and hands the rows to the model's adapter either as a fresh
 * set or as rows added before or after. loadPrevious and loadNext reuse those stored keys to call
 * getContext again, so contextModel must be assigned and an initial load must have run first.
 * requestSinglePost fetches one post by channel and identifier.
 */
package app.context.repository

import app.error.ApiError
import app.error.ExceptionMapper
import app.identity2.OwnerRepository
import engagementservice.ContextService
import app.result.Either
import engagement.repository.inboxfeed.EngagementItemRepository
import com.sylaria.mobile.core.Repository
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.ContextViewModel
import com.sylaria.mobile.engagement.data.api.inboxfeed.FeedPagingDirection
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.serialization.json.Json
import java.util.Date

class ContextRepository(
    private val contextService: ContextService,
    private val engagementItemRepository: EngagementItemRepository,
    userAndIdentityStore: OwnerRepository,
    exceptionMapper: ExceptionMapper,
) : Repository(userAndIdentityStore, exceptionMapper) {

    /**
     * Must be assigned before getContext, loadPrevious or loadNext runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contextModel: ContextViewModel

    override suspend fun onIdentityChanged(identity: Int) {}

    suspend fun getContext(
        inboxItem: EngagementItem,
        pagingKey: String? = null,
    ): Either<ApiError, List<EngagementItem>> {
        // The cursor sent to the service depends only on whether the item is a message.
        val cursor = if (inboxItem.isMessageType) {
            "{\"ubxSortingDate\":1}"
        } else {
            "{\"ubxSortingDate\":2}"
        }

        // inboxItem.channel must be non-null here; a null channel throws before any request is
        // made.
        val platformCode = SocialMediaPlatform.toCode(inboxItem.channel!!)

        val result = safeApiCall {
            // Each request asks for at most 10 items, and a null pagingKey fetches the first page.
            contextService.fetchContext(
                id = inboxItem.id,
                channel = platformCode,
                objectType = inboxItem.type,
                cursorParam = cursor,
                limit = 10,
                pagingKey = pagingKey
            )
        }

        // 1 = loading the previous page, 2 = loading the next page, -1 = initial load
        val direction = when {
            // The direction is chosen only by whether the key text contains "previous" or "next",
            // so a key holding neither is handled as an initial load.
            pagingKey?.contains("previous") == true -> {
                contextModel.isLoading.value = true
                1
            }
            pagingKey?.contains("next") == true -> {
                contextModel.isSending.value = true
                2
            }
            else -> -1
        }

        // On failure a placeholder is added to an empty model and both loading flags are cleared.
        if (result is Either.Left) {
            // Only the failure path touches the model here; the Left result is returned below
            // without acknowledging the item.
            contextModel.addEmptyItemIfEmpty()
        }

        var hydratedCurrent = inboxItem
        var mainContextItem = inboxItem.context

        return when (result) {
            is Either.Right -> {
                val childItems = result.value.data.flatMap { parent ->
                    contextModel.adapter.updateLatestTimestamp(
                        date = parent.lastInboundMessageAt,
                        replyTimeSeconds = parent.replyTimeInSeconds
                    )

                    // For a reply (id differs from rootId), the root parent becomes the main
                    // context item and adds no rows. Any other parent adds rows, and when it is
                    // the item itself, it replaces the local copy with the server copy.
                    val children = if (inboxItem.id != inboxItem.rootId && parent.id == inboxItem.rootId) {
                        mainContextItem = parent
                        emptyList()
                    } else {
                        if (inboxItem.id == parent.id) hydratedCurrent = parent
                        // A page after the first comes with its parent, which is already shown.
                        val parentWithChildren = if (pagingKey == null) listOf(parent) else emptyList()
                        parentWithChildren + (parent.children?.data ?: emptyList())
                    }

                    children
                }.toMutableList()

                val serializer = FeedPagingDirection.serializer()
                val paging = result.value.paging
                // Message items page only backwards, TW non-message items never page, and keys
                // whose decoded timestamps match count as no further pages. For example, previous
                // and next keys that both decode to the same timestamp leave both keys null.
                val (prevKey, nextKey) = when {
                    inboxItem.isMessageType -> {
                        paging?.previousPagingKey to null
                    }
                    inboxItem.channel == SocialMediaPlatform.TW && !inboxItem.isMessageType -> {
                        null to null
                    }
                    paging?.previousPagingKey != null &&
                    paging.nextPagingKey != null &&
                    !inboxItem.isMessageType &&
                    Json.decodeFromString(
                        serializer,
                        paging.previousPagingKey!!
                    ).timestamp ==
                    Json.decodeFromString(
                        serializer,
                        paging.nextPagingKey!!
                    ).timestamp -> {
                        null to null
                    }
                    else -> {
                        paging?.previousPagingKey to paging?.nextPagingKey
                    }
                }

                // The previous key is stored in draftText and the next key in draftLabel, and an
                // empty string means there is nothing more to load in that direction.
                when (direction) {
                    1 -> {
                        contextModel.draftText = prevKey.orEmpty()
                        if (!prevKey.isNullOrEmpty()) {
                            // The "previous_items" row is dated Date(0), so it sorts first and
                            // marks where an earlier page can be loaded.
                            childItems.add(
                                0,
                                EngagementItem(
                                    id = "previous_items",
                                    createdDate = Date(0L),
                                    ubxSortingDate = Date(0L)
                                )
                            )
                        }
                        contextModel.adapter.setPreviousItems(childItems)
                        contextModel.isLoading.value = false
                    }
                    2 -> {
                        contextModel.draftLabel = nextKey.orEmpty()
                        if (!nextKey.isNullOrEmpty()) {
                            // The "next_items" row is dated Date(Long.MAX_VALUE), so it sorts
                            // last.
                            childItems.add(
                                EngagementItem(
                                    id = "next_items",
                                    createdDate = Date(Long.MAX_VALUE),
                                    ubxSortingDate = Date(Long.MAX_VALUE)
                                )
                            )
                        }
                        contextModel.adapter.setNextItems(childItems)
                        contextModel.isSending.value = false
                    }
                    else -> {
                        contextModel.draftText = prevKey.orEmpty()
                        contextModel.draftLabel = nextKey.orEmpty()

                        if (!prevKey.isNullOrEmpty()) {
                            childItems.add(
                                0,
                                EngagementItem(
                                    id = "previous_items",
                                    createdDate = Date(0L),
                                    ubxSortingDate = Date(0L)
                                )
                            )
                        }
                        if (!nextKey.isNullOrEmpty()) {
                            childItems.add(
                                EngagementItem(
                                    id = "next_items",
                                    createdDate = Date(Long.MAX_VALUE),
                                    ubxSortingDate = Date(Long.MAX_VALUE)
                                )
                            )
                        }

                        // An initial load replaces every adapter row, while paged loads add rows
                        // through setPreviousItems or setNextItems.
                        contextModel.adapter.replaceItems(childItems)

                        if (inboxItem.isMessageType) {
                            // Messages immediately pull the previous page using the key just
                            // stored in draftText.
                            loadPrevious(inboxItem)
                        }
                    }
                }

                // The acknowledged item is the server copy when one was found, carrying the root
                // parent as its context when the item is a reply.
                val updatedItem = hydratedCurrent.copy(context = mainContextItem)

                engagementItemRepository.acknowledge(updatedItem)

                // The returned list includes any marker rows added above.
                Either.Right(childItems)
            }
            is Either.Left -> result
        }
    }

    suspend fun loadPrevious(inboxItem: EngagementItem) {
        // draftText holds the previous key and is empty when there is no earlier page.
        if (contextModel.draftText.isNotEmpty()) {
            getContext(inboxItem, contextModel.draftText)
        }
    }

    suspend fun loadNext(inboxItem: EngagementItem) {
        // draftLabel holds the next key; empty means nothing more to load.
        if (contextModel.draftLabel.isNotEmpty()) {
            getContext(inboxItem, contextModel.draftLabel)
        }
    }

    suspend fun requestSinglePost(
        channel: String,
        identifier: String
    ): Either<ApiError, EngagementItem> {
        return safeApiCall {
            val result = contextService.fetchSinglePost(id = identifier, channel = channel)

            when (result) {
                is Either.Right -> {
                    // Only the first entry of data is used, and an empty list makes first() throw
                    // inside the safeApiCall block.
                    val item = result.value.data.first()
                    Either.Right(item)
                }
                is Either.Left -> result
            }
        }
    }

    companion object
}
