/*
 * Backs an inbox screen: it exposes paged feed items for the selected inbox, the list of inboxes,
 * the search query and a stream of API errors. Each new inbox from the repository builds a fresh
 * pager, and flatMapLatest drops the old one. Item actions run through triggerAction, which sends
 * every failed result to actions. Resolve, flag and setOwner may also mark the item read and lower
 * pageIndex, a value the pager's callback otherwise sets.
 */
package com.sylaria.mobile.engagement

import app.identity2.OwnerRepository
import app.result.Either
import app.error.ApiError

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map

import engagement.repository.inboxfeed.EngagementItemRepository
import engagement.repository.inboxfeed.InboxRepository

import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.engagement.data.model.context.Translation
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class InboxViewModel(
    private val inboxRepository: InboxRepository,
    private val engagementItemRepository: EngagementItemRepository,
    private val userAndIdentityStore: OwnerRepository,
) : ViewModel() {
    companion object

    /**
     * Written by the callback passed to pagedItems and lowered by one after an item is marked read
     * by resolve, flag or setOwner.
     */
    private val pageIndex = MutableStateFlow(0)
    val pageIndexFlow = pageIndex.asStateFlow()
    val currentInbox: StateFlow<Inbox> = inboxRepository.selectedInboxFlow

    /**
     * Caching happens before the header mapping, so the header choice is applied again to cached
     * data on each new collection.
     */
    val pagedItems = currentInbox
        .map { inbox ->
            engagementItemRepository.pagedItems { pageIndex.update { _ -> it } }
        }
        .flatMapLatest { it.flow }
        .cachedIn(viewModelScope)
        .map { pagingData ->
            val entries: PagingData<FeedItem> = pagingData.map { FeedItem.EngagementItemEntry(it) }
            // The query is read when each PagingData arrives, so a query change shows or hides the
            // header only on the next emission; updateSearch causes one by switching inbox.
            if (searchQueryFlow.value != null) {
                entries.insertHeaderItem(item = FeedItem.SearchHeader)
            } else {
                entries
            }
        }

    /**
     * Eager sharing starts collecting when the ViewModel is built; the default inboxes are the
     * value until the repository emits.
     */
    val inboxes: StateFlow<List<Inbox>> = inboxRepository.inboxes
        .stateIn(viewModelScope, SharingStarted.Eagerly, inboxRepository.buildDefaultInboxes())

    private val searchQuery = MutableStateFlow<String?>(null)
    val searchQueryFlow = searchQuery.asStateFlow()

    /**
     * Has no replay, so an error emitted while nothing collects is lost.
     */
    private val mutableActions = MutableSharedFlow<ApiError>()
    val actions = mutableActions

    sealed class FeedItem {
        data class EngagementItemEntry(val engagementItem: EngagementItem) : FeedItem()
        data object SearchHeader : FeedItem()
    }

    /**
     * Runs the action once and returns its result unchanged; the only side effect is emitting a
     * Left's ApiError.
     */
    private suspend fun <T> triggerAction(actionOnItem: suspend () -> Either<ApiError, T>): Either<ApiError, T> {
        val result = actionOnItem()
        if (result.isLeft()) {
            // The cast is safe only because isLeft() was checked just before.
            val error = (result as Either.Left<ApiError>).value
            mutableActions.emit(error)
        }
        return result
    }


    /**
     * sets [inbox] as the current inbox or
     * if [inbox] is not set reverts to default inbox
     */
    fun changeInbox(inbox: Inbox?) = viewModelScope.launch {
        // the search query is kept only for inboxes of type 5
        if (inbox == null || inbox.type != 5) searchQuery.update { null }
        // A null inbox selects the repository default instead.
        if (inbox == null) {
            inboxRepository.selectDefaultInbox()
        } else {
            inboxRepository.selectInbox(inbox)
        }
    }

    suspend fun changeTag(item: EngagementItem, tag: Tag, newValue: Boolean) = triggerAction {
        // prefer the stored version of the item when there is one
        val updatedItem = engagementItemRepository.getItem(item.id) ?: item
        engagementItemRepository.changeTag(updatedItem, tag, newValue)
    }

    suspend fun delete(item: EngagementItem, newValue: Boolean) = triggerAction {
        engagementItemRepository.delete(item, newValue)
    }

    /**
     * Returns the repository's result; the read-marking below happens only on success.
     */
    suspend fun flag(item: EngagementItem, newValue: Boolean, needsOwner: Boolean = false): Either<ApiError, Unit> = triggerAction {
        val result = engagementItemRepository.flag(item, newValue)
        // successfully flagged
        val removeFromList = result.isRight() &&
                needsOwner && !newValue &&
                (inboxRepository.selectedInboxFlow.value.type == 4)
        if (removeFromList) {
            engagementItemRepository.markRead(item)
            // Moves the page index back by one, for example from 3 to 2.
            pageIndex.update { it - 1 }
        }
        result
    }

    suspend fun hide(item: EngagementItem, newValue: Boolean) = triggerAction {
        engagementItemRepository.hide(item, newValue)
    }

    suspend fun reactTo(
        item: EngagementItem,
        comment: String,
        reaction: Reaction,
        newValue: Boolean
    ) = triggerAction {
        engagementItemRepository.reactTo(item, comment, reaction, newValue)
    }

    suspend fun replyWith(
        item: EngagementItem,
        subject: String,
        message: String,
        newValue: Boolean
    ) = triggerAction {
        engagementItemRepository.reply(item, subject, message, newValue)
    }

    suspend fun resolve(item: EngagementItem, newValue: Boolean, needsOwner: Boolean = false): Either<ApiError, Unit> = triggerAction {
        val result = engagementItemRepository.resolve(item, newValue)
        // Removal needs success, needsOwner and newValue true, and the selected inbox type must be
        // one of 0 to 4.
        val removeFromList = result.isRight() &&
                needsOwner && newValue &&
                (inboxRepository.selectedInboxFlow.value.type in listOf(1, 0, 3, 2, 4))
        if (removeFromList) {
            engagementItemRepository.markRead(item)
            pageIndex.update { it - 1 }
        }
        result
    }

    suspend fun setOwner(item: EngagementItem, owner: Int?, needsOwner: Boolean = false): Either<ApiError, Unit> = triggerAction {
        val result = engagementItemRepository.setOwner(item, owner)
        // Can be null; then a null owner counts as equal to it and as assigned to me in a type 2
        // inbox.
        val currentUserId = userAndIdentityStore.currentFilter?.id
        val isAssignedToSomeone = owner != null && inboxRepository.selectedInboxFlow.value.type == 3

        // assigned to me or...
        val isAssignedToMe = owner == currentUserId && inboxRepository.selectedInboxFlow.value.type == 2

        // unassigned from me
        val isUnassignedFromMe = owner != currentUserId && inboxRepository.selectedInboxFlow.value.type == 1
        // Any one of the three inbox cases is enough, but only when the call succeeded and
        // needsOwner is set.
        val removeFromList = result.isRight() &&
                needsOwner &&
                (isAssignedToSomeone || isAssignedToMe || isUnassignedFromMe)

        if (removeFromList) {
            engagementItemRepository.markRead(item)
            pageIndex.update { it - 1 }
        }
        result
    }

    suspend fun setSentiment(item: EngagementItem, newValue: Int) = triggerAction {
        engagementItemRepository.setSentiment(item, newValue)
    }

    suspend fun translate(item: EngagementItem) = triggerAction {
        engagementItemRepository.translate(item)
    }

    /**
     * Codes 1 and 2 pass set through to resolve and flag. Code 3 assigns the item to the current
     * user and ignores set. Any other code does nothing. All three pass needsOwner as true.
     */
    fun performEngagementItemAction(engagementItem: EngagementItem, action: Int, set: Boolean) {
        viewModelScope.launch {
            when (action) {
                1 -> resolve(engagementItem, set, true)
                2 -> flag(engagementItem, set, true)
                3 -> {
                    val currentUserId = userAndIdentityStore.currentFilter?.id
                    setOwner(engagementItem, currentUserId, true)
                }
            }
        }
    }

    fun updateSearch(searchString: String) {
        // The query is set first; changeInbox then clears it again unless the created search inbox
        // has type 5.
        searchQuery.update { searchString }
        changeInbox(inboxRepository.createSearchInbox(searchString))
    }
}
