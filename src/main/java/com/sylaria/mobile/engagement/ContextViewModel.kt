/*
 * Backs a screen showing one engagement item and its thread. The item comes from the navigation
 * arguments, and the repository's observation of it feeds pagedItems, whose distinct emissions are
 * pushed into the shared adapter. Loading of the surrounding context and of the next and previous
 * pages is handed to the context repository, which receives this instance at construction. Live
 * messages from Wab.connect trigger a single-post fetch for replies in the same thread, and
 * successful replies from replyWith are appended. Reply settings live in a state flow seeded from
 * the opening item.
 */
package com.sylaria.mobile.engagement

import app.identity.Identity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylaria.mobile.engagement.context.InboxDetailsArgs as ContextNavArgs
import com.sylaria.mobile.engagement.context.ReplySettings
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import engagement.repository.inboxfeed.EngagementItemRepository
import engagement.inbox.EngagementFeedStore as EngagementAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.context.repository.ContextRepository
import app.error.ApiError
import app.result.Either
import wab.Wab
import wab.WabSubscription

class ContextViewModel(
    private val contextRepository: ContextRepository,
    private val engagementItemRepository: EngagementItemRepository,
    savedStateHandle: SavedStateHandle,
) :
    ViewModel() {

    /**
     * Read once from the saved state; its id selects the observed item and its fields seed the
     * reply settings, so both stay tied to the item the screen was opened with.
     */
    private val engagementItem: EngagementItem =
        ContextNavArgs.fromSavedStateHandle(savedStateHandle).engagementItem

    private val engagementItemsFlow = engagementItemRepository.observeItem(engagementItem.id)
    /**
     * Started eagerly with the navigation item as initial value, so value is set before the
     * repository emits and the load calls can use it at once; distinctUntilChanged keeps an equal
     * emission from reaching the adapter twice.
     */
    val pagedItems =
        engagementItemsFlow.distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, engagementItem)

    val adapter = EngagementAdapter()

    val isLoading = MutableLiveData<Boolean>()

    val isSending = MutableLiveData<Boolean>()

    var draftText: String = ""
    var draftLabel: String = ""

    private val _replySettingsFlow =
        MutableStateFlow(ReplySettings(engagementItem.isMessageType, engagementItem.primaryProfile))
    val replySettingsFlow: StateFlow<ReplySettings> = _replySettingsFlow.asStateFlow()

    var subscription: WabSubscription? = null
        private set
    var wabSubscription: WabSubscription? = null
        private set

    init {
        // Assigned before loadInitial so the repository already holds this instance when the first
        // context request starts.
        contextRepository.contextModel = this
        loadInitial()
        // Runs for the view model's lifetime and is cancelled with viewModelScope; a StateFlow
        // delivers its current value first, so the adapter gets the opening item right away.
        viewModelScope.launch {
            pagedItems.collect { item -> adapter.updateItem(item) }
        }
        // Both flags start false, matching the reset done in addEmptyItemIfEmpty.
        isSending.value = false
        isLoading.value = false
    }

    fun listenToWabSocket(context: Context, lifecycleOwner: LifecycleOwner, identity: Identity) {
        // Captured once, so later thread matching compares against this item's rootId even if
        // pagedItems changes afterwards.
        val originatingItem = this.pagedItems.value
        val customer = identity.customer
        val socket =
            Wab.connect(context.applicationContext as Application, lifecycleOwner, originatingItem, customer)
        wabSubscription = socket.errors.subscribe { }
        subscription = socket.messages.subscribe { message ->
            // Reload replies that belong to the thread shown here
            if (message.rootId == originatingItem.rootId) {
                // Only replies are refetched: with a thread root r, a message with id m and rootId
                // r is requested and updated in the adapter, while the root message itself (id r)
                // is skipped.
                if (message.id != message.rootId) {
                    viewModelScope.launch {
                        val response = contextRepository.requestSinglePost(
                            "WAB_MESSAGE_TYPE",
                            message.id
                        )
                        // A Left response leaves the adapter untouched; the cast below holds
                        // because isRight was checked first.
                        if (response.isRight()) {
                            val item = (response as Either.Right<EngagementItem>).value
                            adapter.updateItem(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each load launches a coroutine and returns its Job; the repository gets whatever item
     * pagedItems holds at call time.
     */
    fun loadInitial() =
        viewModelScope.launch { contextRepository.getContext(pagedItems.value) }

    fun loadNext() =
        viewModelScope.launch { contextRepository.loadNext(pagedItems.value) }

    fun loadPrevious() =
        viewModelScope.launch { contextRepository.loadPrevious(pagedItems.value) }

    /**
     * Checks the adapter's list rather than pagedItems, so the placeholder is added only while
     * that list is empty and repeat calls add no second one.
     */
    fun addEmptyItemIfEmpty() {
        isLoading.value = false
        isSending.value = false

        if (adapter.items.value.isEmpty()) {
            adapter.replaceItems(listOf(EngagementItem("empty_list_item")))
        }
    }

    /** Sends a reply to [item]; the item the server answers with joins the thread. */
    suspend fun replyWith(item: EngagementItem, message: String, profileId: String, privateMessage: Boolean): Either<ApiError, EngagementItem> =
        engagementItemRepository.reply(item, message, profileId, privateMessage).also { result ->
            if (result is Either.Right) adapter.addItem(result.value)
        }

    /**
     * A StateFlow drops a value equal to its current one, so passing equal settings notifies no
     * collector.
     */
    fun updateReplySettings(settings: ReplySettings) {
        _replySettingsFlow.update { settings }
    }
}
