/*
 * Connects engagement-item actions to both the remote engagement API and the local item table that
 * the UI reads from. Each action method calls the API and checks whether it returned Either.Right.
 * If so, it upserts an edited copy of the item into the DAO, then folds the result into
 * Either<ApiError, T>. Thrown errors go through exceptionMapper, and a response flag of false
 * becomes ApiError.Unknown. For message-type items, most actions address the root item's id and
 * type, and the state change lands on the nested context. Flag, resolve and owner changes also
 * schedule an inbox refresh in the background.
 */
package engagement.repository.inboxfeed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.analytics.FcAnalytics
import app.engagement.api.EngagementApi
import app.error.ApiError
import app.error.ExceptionMapper
import app.identity2.OwnerRepository
import app.result.Either
import com.sylaria.mobile.core.Repository
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.engagement.data.api.context.ChangeOwnerRequest
import com.sylaria.mobile.engagement.data.api.context.ChangeSentimentRequest
import com.sylaria.mobile.engagement.data.api.context.ChangeTagRequest
import com.sylaria.mobile.engagement.data.api.context.FlagRequest
import com.sylaria.mobile.engagement.data.api.context.FlagType
import com.sylaria.mobile.engagement.data.api.context.HideRequest
import com.sylaria.mobile.engagement.data.api.context.HideType
import com.sylaria.mobile.engagement.data.api.context.ReactionRequest
import com.sylaria.mobile.engagement.data.api.context.ReactionType
import com.sylaria.mobile.engagement.data.api.context.ReplyErrorResponse
import com.sylaria.mobile.engagement.data.api.context.ReplyRequest
import com.sylaria.mobile.engagement.data.api.context.ResolveRequest
import com.sylaria.mobile.engagement.data.model.context.Translation
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import engagement.dao.EngagementItemDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * userAndIdentityStore and exceptionMapper are not stored here. They are handed to Repository, and
 * pagedItems and the action methods read them back from there, as they do scope.
 */
@OptIn(ExperimentalPagingApi::class)
class EngagementItemRepository(
    private val engagementItemService: EngagementApi,
    private val engagementItemDao: EngagementItemDao,
    private val inboxRepository: InboxRepository,
    private val fcAnalytics: FcAnalytics,
    userAndIdentityStore: OwnerRepository,
    exceptionMapper: ExceptionMapper,
) : Repository(userAndIdentityStore, exceptionMapper) {

    /**
     * Has an empty body, so an identity change leaves the cached items and pagers from this class
     * as they are.
     */
    override suspend fun onIdentityChanged(identity: Int) {}

    /**
     * Each call builds a new Pager with a new remote mediator. Items are read only from the DAO's
     * paging source, and the mediator fills that table from the API in pages of 30. A null
     * initialKey starts at the first page. resultCountConsumer is handed to the mediator as
     * updateResultCount.
     */
    fun pagedItems(resultCountConsumer: (Int) -> Unit): Pager<Int, EngagementItem> {
        return Pager(
            config = PagingConfig(pageSize = 30),
            initialKey = null,
            remoteMediator = EngagementItemsRemoteMediator(
                userAndIdentityStore = userAndIdentityStore,
                fcAnalytics = fcAnalytics,
                engagementItemService = engagementItemService,
                engagementItemDao = engagementItemDao,
                exceptionMapper = exceptionMapper,
                inboxRepository = inboxRepository,
                updateResultCount = resultCountConsumer,
            ),
            pagingSourceFactory = { engagementItemDao.pagingSource() },
        )
    }

    /**
     * Reads only the local table and makes no network call.
     */
    suspend fun getItem(id: String) = engagementItemDao.getById(id)

    /**
     * A removed item is not emitted: observers keep the last one they had.
     */
    fun observeItem(id: String): Flow<EngagementItem> = engagementItemDao.observeById(id).filterNotNull()

    /**
     * Unlike the other actions, this one sends the item's own id and type rather than the root's,
     * plus the primary profile's id. The set flag is not sent to the API; it only decides the
     * isDeleted value written locally. channel!! throws if the item has no channel, before any
     * request is made.
     */
    suspend fun delete(engagementItem: EngagementItem, set: Boolean): Either<ApiError, Unit> {
        val channel = SocialMediaPlatform.toCode(engagementItem.channel!!)

        return engagementItemService.deleteItem(
            id = engagementItem.id,
            type = engagementItem.type,
            channel = channel,
            profileId = engagementItem.primaryProfile.profileId,
        ).also {
            // The upsert runs inside also, before fold, so it happens whenever the call returns
            // Right, even when the response status later turns the result into a failure.
            if (it is Either.Right) {
                val updatedItem = engagementItem.copy(status = engagementItem.status.copy(isDeleted = set))
                engagementItemDao.upsert(updatedItem)
            }
        }.fold(
            { Either.Left(exceptionMapper.map(it)) },
            {
                // A call that completed but returned status false is still reported as a failure
                // with a fixed message.
                if (it.status) {
                    Either.Right(Unit)
                } else {
                    Either.Left(ApiError.Unknown(null, "Action failed"))
                }
            },
        )
    }

    /**
     * set picks addTag or removeTag. Both get the same body holding only the tag id, and both
     * address the item through toQueryParams.
     */
    suspend fun changeTag(engagementItem: EngagementItem, tag: Tag, set: Boolean): Either<ApiError, Unit> {
        val changeTagRequest = ChangeTagRequest(tagId = tag.id)
        val actionQueryParams = engagementItem.toQueryParams()
        return if (set) {
            engagementItemService.addTag(actionQueryParams.id, actionQueryParams.type, actionQueryParams.channel, changeTagRequest)
        } else {
            engagementItemService.removeTag(actionQueryParams.id, actionQueryParams.type, actionQueryParams.channel, changeTagRequest)
        }.also {
            if (it is Either.Right) {
                val context = engagementItem.context
                // For a message-type item that has a context, the tag list on the context changes
                // and the root's own tagIds stay untouched. Otherwise the item's tagIds change. A
                // message-type item with a null context falls through to the second branch.
                val updatedItem = if (engagementItem.isMessageType && context != null) {
                    val newTagIds = if (set) context.tagIds + tag.id else context.tagIds - tag.id
                    engagementItem.copy(
                        context = context.copy(tagIds = newTagIds),
                    )
                } else {
                    val newTagIds = if (set) engagementItem.tagIds + tag.id else engagementItem.tagIds - tag.id
                    engagementItem.copy(tagIds = newTagIds)
                }
                engagementItemDao.upsert(updatedItem)
            }
        }.fold(
            { Either.Left(exceptionMapper.map(it)) },
            {
                if (it.status) {
                    Either.Right(Unit)
                } else {
                    Either.Left(ApiError.Unknown(null, "Action failed"))
                }
            },
        )
    }

    /**
     * Sends the reaction with its on or off action and the acting profile id. On success it
     * changes the reaction count and the primary profile's own reaction, on the context for
     * message items and on the item itself otherwise.
     */
    suspend fun reactTo(engagementItem: EngagementItem, profileId: String, reaction: Reaction, set: Boolean): Either<ApiError, Unit> {
        val reactionRequest = ReactionRequest(action = ReactionType.fromBoolean(set), reaction = reaction, profileId = profileId)
        val actionQueryParams = engagementItem.toQueryParams()
        return engagementItemService.reactToItem(actionQueryParams.id, actionQueryParams.type, actionQueryParams.channel, reactionRequest)
            .also {
                if (it is Either.Right) {
                    val context = engagementItem.context
                    val actedUponItem = if (engagementItem.isMessageType && context != null) context else engagementItem
                    // Turning a reaction on records it as lowercase "like", whatever reaction was
                    // sent. Turning it off clears the value.
                    val selfReaction = if (set) "LIKE".lowercase() else ""
                    val newReactionCounts = actedUponItem.insights.reactions.toMutableMap()
                    // A missing count defaults to 0 when setting and 1 when clearing, so a first
                    // like gives 0 + 1 = 1 and clearing an absent one gives 1 - 1 = 0. An existing
                    // count of 4 cleared becomes 3.
                    val countOfClickedReaction = newReactionCounts[reaction] ?: if (set) 0 else 1
                    newReactionCounts[reaction] = if (set) countOfClickedReaction + 1 else countOfClickedReaction - 1
                    // The rebuilt profile list starts with the primary profile carrying the caller's
                    // own reaction state, followed by the other profiles.
                    val newProfiles = buildList {
                        add(actedUponItem.primaryProfile.copy(reaction = selfReaction))
                        // drop(1) removes the first entry of profiles, whose place the rebuilt
                        // primary profile takes. An empty list yields only the primary profile.
                        addAll(actedUponItem.profiles.drop(1))
                    }
                    val newInsights = actedUponItem.insights.copy(reactions = newReactionCounts)
                    // The rebuilt profile list is always stored on the root item, even when it
                    // came from the context. Only the insights go inside the context.
                    val updatedRootItem = if (engagementItem.isMessageType && context != null) {
                        engagementItem.copy(
                            profiles = newProfiles,
                            context = actedUponItem.copy(insights = newInsights),
                        )
                    } else {
                        engagementItem.copy(
                            profiles = newProfiles,
                            insights = newInsights,
                        )
                    }
                    engagementItemDao.upsert(updatedRootItem)
                }
            }.fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    if (it.status) {
                        Either.Right(Unit)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * On success it sets isFlagged on the acted-upon item and starts an inbox refresh. The flag
     * state is the operation value built from set.
     */
    suspend fun flag(engagementItem: EngagementItem, set: Boolean): Either<ApiError, Unit> {
        val flagRequest = FlagRequest(operation = FlagType.fromBoolean(set))
        val actionQueryParams = engagementItem.toQueryParams()
        return engagementItemService.flagItem(actionQueryParams.id, actionQueryParams.type, actionQueryParams.channel, flagRequest)
            .also {
                if (it is Either.Right) {
                    // The refresh runs in scope without being awaited. flag returns right away,
                    // and the inboxes reload about 800 ms later.
                    scope.launch {
                        delay(800)
                        inboxRepository.refreshInboxes()
                    }
                }
            }.also {
                // The local write comes after the refresh is launched, but both depend only on the
                // call returning Right. Neither waits for the other.
                if (it is Either.Right) {
                    val context = engagementItem.context
                    val actedUponItem = if (engagementItem.isMessageType && context != null) context else engagementItem
                    val updatedActedUponItem = actedUponItem.copy(status = actedUponItem.status.copy(isFlagged = set))
                    // For message items the updated context is put back into the root, because the
                    // DAO stores root items.
                    val rootItem = if (engagementItem.isMessageType && context != null) {
                        engagementItem.copy(context = updatedActedUponItem)
                    } else {
                        updatedActedUponItem
                    }
                    engagementItemDao.upsert(rootItem)
                }
            }.fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    if (it.status) {
                        Either.Right(Unit)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * Follows the same pattern as flag but changes isHidden, and it launches no inbox refresh.
     */
    suspend fun hide(engagementItem: EngagementItem, set: Boolean): Either<ApiError, Unit> {
        val hideRequest = HideRequest(operation = HideType.fromBoolean(set))
        val actionQueryParams = engagementItem.toQueryParams()
        return engagementItemService.hideItem(actionQueryParams.id, actionQueryParams.type, actionQueryParams.channel, hideRequest)
            .also {
                if (it is Either.Right) {
                    val context = engagementItem.context
                    val actedUponItem = if (engagementItem.isMessageType && context != null) context else engagementItem
                    val updatedActedUponItem = actedUponItem.copy(status = actedUponItem.status.copy(isHidden = set))
                    val rootItem = if (engagementItem.isMessageType && context != null) {
                        engagementItem.copy(context = updatedActedUponItem)
                    } else {
                        updatedActedUponItem
                    }
                    engagementItemDao.upsert(rootItem)
                }
            }.fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    if (it.status) {
                        Either.Right(Unit)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * Only the item's id and type are sent, even for message-type items. Nothing is written
     * locally. The returned Translation carries its own success flag, which decides between Right
     * with the translation and Left.
     */
    suspend fun translate(engagementItem: EngagementItem): Either<ApiError, Translation> {
        return engagementItemService.translateItem(id = engagementItem.id, type = engagementItem.type)
            .fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    if (it.success) {
                        Either.Right(it)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * Returns the item from the response's data on success and does not write it to the DAO.
     */
    suspend fun reply(engagementItem: EngagementItem, message: String, profileId: String, privateMessage: Boolean): Either<ApiError, EngagementItem> {
        // Message-type items are replied to through their root's type and id. Other items use
        // their own.
        val (actionQueryParamsType, id) = if (engagementItem.isMessageType) {
            engagementItem.rootType to engagementItem.rootId
        } else {
            engagementItem.type to engagementItem.id
        }
        return engagementItemService.replyToItem(
            id,
            actionQueryParamsType,
            SocialMediaPlatform.toCode(engagementItem.channel!!),
            ReplyRequest(
                message = message,
                attachment = "",
                profileId = profileId,
                replyId = when {
                    // replyId is chosen in order. Message items use rootId. A private reply on a
                    // channel other than FB, WAB or ING uses the item's id. Any other reply off FB
                    // and ING uses rootId. On FB or ING, an item at relationLevel 2 uses parentId,
                    // and any other level uses its own id. For example, a private reply on WAB
                    // skips the second branch and gets rootId.
                    engagementItem.isMessageType -> engagementItem.rootId
                    privateMessage && engagementItem.channel != SocialMediaPlatform.FB && engagementItem.channel != SocialMediaPlatform.WAB && engagementItem.channel != SocialMediaPlatform.ING -> engagementItem.id
                    engagementItem.channel != SocialMediaPlatform.FB && engagementItem.channel != SocialMediaPlatform.ING -> engagementItem.rootId
                    else -> {
                        if (engagementItem.relationLevel == 2) {
                            engagementItem.parentId // this has the possibility to be null, but most likely won't here
                        } else {
                            engagementItem.id
                        }
                    }
                },
                privateMessage = if (privateMessage && !engagementItem.isMessageType) true else null,
            ),
        ).fold(
            { replyError ->
                // Uses the message from the error body when it can be parsed
                val errorResponse = try {
                    // ignoreUnknownKeys lets an error body with extra fields still decode into
                    // ReplyErrorResponse.
                    val json = Json { ignoreUnknownKeys = true }
                    // Only an HttpException carries a response body. Any other error, or an empty
                    // body, leaves the message null.
                    val errorBody = (replyError as? HttpException)?.response()?.errorBody()?.string()
                    if (errorBody != null) {
                        json.decodeFromString<ReplyErrorResponse?>(errorBody)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // A body that fails to parse is dropped, and the error is mapped with a null
                    // message instead.
                    null
                }
                // mapWithMessage gets the parsed message when there is one, so it can show the
                // server's own wording.
                Either.Left(exceptionMapper.mapWithMessage(replyError, errorResponse?.message))
            },
            {
                // A reply response whose status is false is treated as a failure, even though the
                // HTTP call succeeded.
                if (it.status) {
                    // data is the item the server returns for the new reply.
                    Either.Right(it.data)
                } else {
                    Either.Left(ApiError.Unknown(null, "Action failed"))
                }
            },
        )
    }

    /**
     * Resolve sends no channel, only id, type and the boolean. On success it refreshes the inboxes
     * and stores the state as an integer resolution.
     */
    suspend fun resolve(engagementItem: EngagementItem, set: Boolean): Either<ApiError, Unit> {
        // true is stored as resolution 1 and false as 0.
        val setValue = if (set) 1 else 0
        val resolveRequest = ResolveRequest(resolve = set)
        val actionQueryParams = engagementItem.toQueryParams()
        return engagementItemService.resolveItem(actionQueryParams.id, actionQueryParams.type, resolveRequest)
            .also {
                if (it is Either.Right) {
                    // As in flag, the refresh is launched after an 800 ms delay and is not
                    // awaited.
                    scope.launch {
                        delay(800)
                        inboxRepository.refreshInboxes()
                    }
                }
            }
            .also {
                if (it is Either.Right) {
                    val context = engagementItem.context
                    val actedUponItem = if (engagementItem.isMessageType && context != null) context else engagementItem
                    val updatedActedUponItem = actedUponItem.copy(status = actedUponItem.status.copy(resolution = setValue))
                    val rootItem = if (engagementItem.isMessageType && context != null) {
                        engagementItem.copy(context = updatedActedUponItem)
                    } else {
                        updatedActedUponItem
                    }
                    engagementItemDao.upsert(rootItem)
                }
            }.fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    if (it.status) {
                        Either.Right(Unit)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * A null newOwnerId is sent as is. Locally it clears the owner, because no team member matches
     * it.
     */
    suspend fun setOwner(engagementItem: EngagementItem, newOwnerId: Int?): Either<ApiError, Unit> {
        val changeOwnerRequest = ChangeOwnerRequest(ownerId = newOwnerId)
        val actionQueryParams = engagementItem.toQueryParams()
        return engagementItemService.changeOwner(actionQueryParams.id, actionQueryParams.type, actionQueryParams.channel, changeOwnerRequest)
            .also {
                if (it is Either.Right) {
                    scope.launch {
                        delay(800)
                        inboxRepository.refreshInboxes()
                    }
                }
            }
            .also {
                if (it is Either.Right) {
                    // Candidate owners are looked up by the primary profile's id. firstOrNull
                    // leaves the owner null when the id is not among them.
                    val teamMembers = userAndIdentityStore.getPossibleOwnersForItem(engagementItem.primaryProfile.profileId)
                    val newOwner = teamMembers.firstOrNull { member -> member.id == newOwnerId }
                    // For message items a null context stays null, so the owner is dropped rather
                    // than written to the root. Other actions fall back to the root item in this
                    // case.
                    val rootItem = if (engagementItem.isMessageType) {
                        engagementItem.copy(context = engagementItem.context?.copy(owner = newOwner))
                    } else {
                        engagementItem.copy(owner = newOwner)
                    }
                    engagementItemDao.upsert(rootItem)
                }
            }.fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    if (it.status) {
                        Either.Right(Unit)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * The sentiment is sent without a channel and stored as manualSentiment on the context or on
     * the item.
     */
    suspend fun setSentiment(engagementItem: EngagementItem, sentiment: Int): Either<ApiError, Unit> {
        val changeSentimentRequest = ChangeSentimentRequest(sentimentValue = sentiment)
        val actionQueryParams = engagementItem.toQueryParams()
        return engagementItemService.setSentiment(actionQueryParams.id, actionQueryParams.type, changeSentimentRequest)
            .also {
                if (it is Either.Right) {
                    // As in setOwner, a message item without a context keeps a null context, and
                    // the sentiment goes nowhere locally.
                    val rootItem = if (engagementItem.isMessageType) {
                        engagementItem.copy(
                            context = engagementItem.context?.copy(manualSentiment = sentiment),
                        )
                    } else {
                        engagementItem.copy(manualSentiment = sentiment)
                    }
                    engagementItemDao.upsert(rootItem)
                }
            }.fold(
                { Either.Left(exceptionMapper.map(it)) },
                {
                    // This response wraps its status in data, unlike the other actions, which read
                    // status directly.
                    if (it.data.success) {
                        Either.Right(Unit)
                    } else {
                        Either.Left(ApiError.Unknown(null, "Action failed"))
                    }
                },
            )
    }

    /**
     * Only removes the item from the local table, with no API call. Observers of observeItem keep
     * their last value because nulls are filtered out.
     */
    suspend fun markRead(engagementItem: EngagementItem) {
        engagementItemDao.delete(engagementItem)
    }

    /**
     * Writes the item back to the local table unchanged, with no API call.
     */
    suspend fun acknowledge(engagementItem: EngagementItem) {
        engagementItemDao.upsert(engagementItem)
    }

    /**
     * Message-type items are addressed through their root's type and id. channel!! throws if the
     * channel is null, and the channel is sent as its platform code.
     */
    private fun EngagementItem.toQueryParams(): ActionQueryParams {
        return ActionQueryParams(
            type = if (isMessageType) rootType else type,
            id = if (isMessageType) rootId else id,
            channel = SocialMediaPlatform.toCode(channel!!),
        )
    }

    /**
     * Holds the id, type and channel code that most action calls need. Some calls ignore the
     * channel.
     */
    private data class ActionQueryParams(
        val type: String,
        val id: String,
        val channel: String,
    )
}
