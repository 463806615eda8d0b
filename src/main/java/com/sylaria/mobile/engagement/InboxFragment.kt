/*
 * Shows a paged, swipeable list of engagement items for the inbox held by an activity-scoped
 * InboxViewModel, with pull-to-refresh, a back-to-top button and a panel for empty, error and
 * no-result states. onCreateView builds the adapter, binding, layout manager and swipe callback.
 * It then starts view-lifecycle collectors for paged items, view-model actions, the current inbox,
 * the page index and the adapter's load states. A change of inbox runs setTouchEnabled and
 * applyFilter, which decide which swipe directions and indicators apply; onSwiped turns a swipe
 * into an action code for the view model. The transitioning flag is set by openItemDetail and
 * consumed by the load-state collector, which keeps the list position while a detail navigation is
 * in progress.
 */
package com.sylaria.mobile.engagement

import android.content.Context
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import sheet.SheetOption as BottomSheetItem
import sheet.UpdateBottomSheet
import com.sylaria.mobile.components.AvatarView
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.repeatOnLifecycleStarted
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.views.WrapperLinearLayoutManager
import app.emptystate.ActionButton
import com.sylaria.mobile.core.CoreDimens
import com.sylaria.mobile.core.CoreStrings
import dagger.hilt.android.AndroidEntryPoint
import app.engagement.binding.SwipeListBinding
import app.resources.EmptyStateImages
import app.resources.EmptyStateStrings
import app.error.ApiError
import app.engagement.ui.AvatarViewFactory as InboxItemDecoration
import app.engagement.ui.showError as showMessage
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.notice.NotificationBar as MessageToast
import app.identity2.OwnerRepository as UserStore
import app.theme2.SurfaceComponent as AppTheme
import app.theme.ThemeConfigStore as ThemeConfigurationStore
import app.legacytheme.LegacyThemeConfigurationStore
import uikit.SwipeAction
import app.theme2.ThemeColors
import app.theme2.fadeIn
import app.theme2.UiUtils.resolveThemeAttr as getRawInt

@AndroidEntryPoint
class InboxFragment : InboxFragmentBase(), SwipeActionCallback.SwipeListener, FragmentManager.OnBackStackChangedListener {

    companion object {

        /**
         * Builds one sheet option per inbox from a one-time read of the view model's inbox list,
         * so badges and selection do not update while the sheet is open. Picking an option calls
         * changeInbox, and each search edit calls updateSearch.
         */
        fun showInboxPicker(
            context: AppCompatActivity,
            themeConfigurationStore: ThemeConfigurationStore,
            userStore: UserStore,
        ) {
            // Keyed on the activity's ViewModelStore, the same store that activityViewModels uses,
            // so an instance the fragment already created is reused and the picker's changes reach
            // the list.
            val feedModel = ViewModelProvider(context)[InboxViewModel::class]
            val items = feedModel.inboxes.value.map { inbox ->
                BottomSheetItem(
                    caption = inbox.name,
                    callback = {
                        feedModel.changeInbox(inbox)
                    },
                    iconView = if (inbox.id == 1) createAvatar(context, userStore) else null,
                    icon = if (inbox.id != 1) iconFor(inbox.id) else null,
                    isSelected = feedModel.currentInbox.value.id == inbox.id,
                    badgeCount = inbox.unresolved,
                )
            }.plus(
                BottomSheetItem(
                    caption = "",
                    callback = { },
                )
            )
            // A null search query is shown as an empty field.
            val bottomSheet = UpdateBottomSheet.create(
                context = context,
                options = items,
                title = "Inboxes",
                themeConfigurationStore = themeConfigurationStore,
                searchQuery = feedModel.searchQueryFlow.value ?: "",
                searchCallback = { updated ->
                    feedModel.updateSearch(updated)
                },
            )
            bottomSheet.show(context.supportFragmentManager)
        }

        /**
         * Ids 0 and 3 share one glyph, and any id not listed falls to the default glyph. Inbox 1
         * never reaches this, because the picker gives it an avatar view instead.
         */
        private fun iconFor(id: Int): String = when (id) {
            0 -> "\ue965"
            2 -> "\ue641"
            3 -> "\ue965"
            4 -> "\ue671"
            else -> "\ue98e"
        }

        /**
         * Builds a square avatar sized by CoreDimens.avatarSize. Without a current profile the
         * avatar keeps no name or image. The image URL comes from currentFilter and becomes an
         * empty string when that is null.
         */
        private fun createAvatar(activity: AppCompatActivity, userStore: UserStore): AvatarView {
            return AvatarView(activity).apply {
                val avatarSize = context.resources.getDimension(CoreDimens.avatarSize).toInt()
                layoutParams = ViewGroup.LayoutParams(avatarSize, avatarSize)
                val user = userStore.currentProfile
                if (user != null) {
                    updateNameAndImage(
                        name = user.getLastName(),
                        imageUrl = userStore.currentFilter?.profileImageUrl ?: "",
                    )
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the picker, this list and any other fragment of the activity
     * share the same inbox, search and paging state.
     */
    private val viewModel: InboxViewModel by activityViewModels()

    @Inject
    lateinit var legacyThemeConfigurationStore: LegacyThemeConfigurationStore

    @Inject
    lateinit var themeConfigurationStore: ThemeConfigurationStore

    @Inject
    lateinit var userStore: UserStore

    /**
     * Set only when the host context implements Callbacks and cleared on detach. Every call goes
     * through ?., so the fragment also runs without a host listener.
     */
    private var listener: Callbacks? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: SwipeListBinding? = null
    private val binding get() = _binding!!

    /**
     * Both are created in onCreateView. setTouchEnabled and applyFilter must not run before that,
     * or the lateinit access throws.
     */
    private lateinit var inboxAdapter: InboxAdapter
    private lateinit var feedItemTouchHelper: SwipeActionCallback

    /**
     * Set by openItemDetail. The next distinct refresh state clears it once, instead of scrolling
     * to the top and calling onBack.
     */
    private var transitioning: Boolean = false

    private var touchEnabled: Boolean = true
    /**
     * Read through isSwipeEnabled by the layout manager's canScrollVertically. False stops
     * vertical scrolling of the list.
     */
    private var swipeEnabled: Boolean = true

    interface Callbacks {
        fun onFullscreenChanged(fullscreen: Boolean, fragment: Fragment)
        fun onBack()
        fun onInboxChanged(newInboxName: String)
    }

    /**
     * Changes only the scrolling flag. Item swipes in the touch callback keep whatever
     * setTouchEnabled last set.
     */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /**
     * Forwards to the swipe callback as a global switch. applyFilter then sets the individual
     * directions.
     */
    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
        feedItemTouchHelper.setSwipeEnabled(enabled)
    }

    /**
     * Clears the adapter's filter first, so only ids 2 and 3 with a current profile end up with
     * one. For example, id 4 enables right swipes and the left indicator, while ids 0 and 1 enable
     * only left swipes. Ids 2, 3 and any other id enable no direction. The 2, 3 branch does not
     * set a left action, so it keeps the value from the previous call.
     */
    private fun applyFilter(filter: Int) {
        inboxAdapter.filter = null
        val user = userStore.currentProfile
        when (filter) {
            0 -> {
                inboxAdapter.setLeftAction(SwipeAction.left)
                feedItemTouchHelper.setSwipeLeftEnabled(true)
                inboxAdapter.setRightAction(SwipeAction.right)
                inboxAdapter.setLeftIndicatorEnabled(false)
                inboxAdapter.setRightIndicatorEnabled(false)
                feedItemTouchHelper.setSwipeRightEnabled(false)
            }
            1 -> {
                inboxAdapter.setLeftAction(SwipeAction.left)
                feedItemTouchHelper.setSwipeLeftEnabled(true)
                inboxAdapter.setRightAction(SwipeAction.right)
                inboxAdapter.setLeftIndicatorEnabled(false)
                inboxAdapter.setRightIndicatorEnabled(false)
                feedItemTouchHelper.setSwipeRightEnabled(false)
            }
            2, 3 -> {
                if (user != null) {
                    // Built with the current profile and currentFilter, then installed as the
                    // adapter's filter.
                    val inboxItemDecoration = InboxItemDecoration(requireContext())
                    inboxItemDecoration.user = user
                    inboxItemDecoration.alias = userStore.currentFilter
                    inboxAdapter.filter = inboxItemDecoration
                }
                inboxAdapter.setRightAction(SwipeAction.right)
                inboxAdapter.setLeftIndicatorEnabled(false)
                inboxAdapter.setRightIndicatorEnabled(false)
                feedItemTouchHelper.setSwipeLeftEnabled(false)
                feedItemTouchHelper.setSwipeRightEnabled(false)
            }
            4 -> {
                inboxAdapter.setLeftAction(SwipeAction.left)
                inboxAdapter.setRightAction(SwipeAction.right)
                feedItemTouchHelper.setSwipeRightEnabled(true)
                inboxAdapter.setLeftIndicatorEnabled(true)
                inboxAdapter.setRightIndicatorEnabled(false)
                feedItemTouchHelper.setSwipeLeftEnabled(false)
            }
            else -> {
                inboxAdapter.setLeftAction(SwipeAction.left)
                inboxAdapter.setRightAction(SwipeAction.right)
                feedItemTouchHelper.setSwipeRightEnabled(false)
                inboxAdapter.setLeftIndicatorEnabled(false)
                inboxAdapter.setRightIndicatorEnabled(false)
                feedItemTouchHelper.setSwipeLeftEnabled(false)
            }
        }
    }

    /**
     * Any row may show tags, so the whole list is rebound after the map is replaced.
     */
    private fun updateTags(newTags: Map<Int, Tag>) {
        inboxAdapter.tagMap = newTags
        inboxAdapter.notifyDataSetChanged()
    }

    fun search(searchQuery: String) {
        viewModel.updateSearch(searchQuery)
    }

    fun clearSearch() {
        // Clears the search by calling changeInbox with null rather than updateSearch. The
        // no-results panel's button uses this.
        viewModel.changeInbox(null)
    }

    /**
     * The listener is added before super.onAttach and removed in onDetach, so it lives only while
     * the fragment is attached.
     */
    override fun onAttach(context: Context) {
        parentFragmentManager.addOnBackStackChangedListener(this)
        if (context is Callbacks) {
            this.listener = context
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        parentFragmentManager.removeOnBackStackChangedListener(this)
        listener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A new adapter is made per view. It reads the search and page-index flows directly.
        this.inboxAdapter = InboxAdapter(
            inboxFragment = this,
            currentSearch = viewModel.searchQueryFlow,
            totalSearchResults = viewModel.pageIndexFlow,
        )

        _binding = SwipeListBinding.inflate(inflater, container, false)

        // The spinner colour follows the legacy theme switch. A pull calls the adapter's Paging
        // refresh, whose Loading state the load-state collector shows.
        binding.refreshLayout.apply {
            setProgressBackgroundColorSchemeColor(getRawInt(requireContext(), ThemeColors.refreshBackground))
            if (legacyThemeConfigurationStore.isEnabled) {
                setColorSchemeColors(getRawInt(requireContext(), ThemeColors.legacyPrimary))
            } else {
                setColorSchemeColors(getRawInt(requireContext(), ThemeColors.primary))
            }
            setOnRefreshListener { inboxAdapter.refresh() }
        }

        binding.list.apply {
            // Replaces the layout manager only when it is missing or of another type. The subclass
            // makes vertical scrolling depend on isSwipeEnabled.
            if (layoutManager == null || layoutManager !is WrapperLinearLayoutManager) {
                layoutManager = object : WrapperLinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return isSwipeEnabled() && super.canScrollVertically()
                    }
                }
            }

            // The list is usually not laid out yet, so the display width is the fallback. The
            // layout listener removes itself on its first call and only overwrites the width when
            // the adapter still reports a negative one.
            if (width > 0) {
                inboxAdapter.setWidth(width)
            } else {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                inboxAdapter.setWidth(displayMetrics.widthPixels)
            }

            // The list gets the concatenated adapter, with a footer that follows the append load
            // state, not inboxAdapter itself.
            adapter = inboxAdapter.withLoadStateFooter(
                footer = EngagementLoadStateAdapter()
            )

            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (inboxAdapter.getWidth() < 0) {
                        inboxAdapter.setWidth(width)
                    }
                }
            })
        }

        binding.composeView.apply {
            // Ties the composition to the view tree's lifecycle, so the button is disposed with
            // the view. A click calls onBack and then jumps to the first position.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(themeConfigurationStore) {
                    ActionButton(
                        text = stringResource(EmptyStateStrings.backToTop),
                        onClick = {
                            listener?.onBack()
                            binding.list.scrollToPosition(0)
                        }
                    )
                }
            }
        }

        // collectLatest cancels a pending submitData for the older PagingData when newer data
        // arrives.
        repeatOnLifecycleStarted(viewLifecycleOwner) {
            viewModel.pagedItems.collectLatest { itemsPagingData ->
                inboxAdapter.submitData(itemsPagingData)
            }
        }

        repeatOnLifecycleStarted(viewLifecycleOwner) {
            viewModel.actions.collect { action ->
                showMessage(action)
            }
        }

        // onInboxChanged fires on every emission. The adapter is reconfigured only when the inbox
        // differs from the one it already holds, and setTouchEnabled runs before applyFilter sets
        // the per-direction flags.
        repeatOnLifecycleStarted(viewLifecycleOwner) {
            viewModel.currentInbox.collect { inbox ->
                listener?.onInboxChanged(inbox.name)
                if (inboxAdapter.inbox != inbox) {
                    inboxAdapter.inbox = inbox
                    setTouchEnabled(inbox.canSwipe())
                    applyFilter(inbox.id)
                    listener?.onInboxChanged(inbox.name)
                }
            }
        }

        // This fragment is the swipe listener, receiving onSwiped and onSwipeStateChanged. The
        // callback is wrapped in an ItemTouchHelper on the list.
        feedItemTouchHelper = SwipeActionCallback(this)
        ItemTouchHelper(feedItemTouchHelper).apply {
            attachToRecyclerView(binding.list)
        }
        feedItemTouchHelper.attachToRecyclerView(binding.list)

        // distinctUntilChangedBy keeps only changes of the refresh state, so append and prepend
        // updates do not reach this block. Each change scrolls to the top and calls onBack, unless
        // a detail transition is pending.
        repeatOnLifecycleStarted(viewLifecycleOwner) {
            inboxAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collect { loadStates ->
                if (transitioning) {
                    transitioning = false
                } else {
                    binding.list.scrollToPosition(0)
                    listener?.onBack()
                }
                binding.refreshLayout.isRefreshing = loadStates.refresh == LoadState.Loading
                val errorState = loadStates.refresh as? LoadState.Error
                if (errorState?.error is ApiError.NoConnection) {
                    // Toasts are shown on the base context when the fragment's context is a
                    // FragmentContextWrapper. The string itself is still read from the fragment's own
                    // context.
                    var toastContext: Context? = requireContext()
                    if (toastContext is FragmentContextWrapper) {
                        toastContext = toastContext.baseContext
                    }
                    val text = requireContext().getString(CoreStrings.noConnection)
                    // A NoConnection error both shows this toast and, below, the offline panel.
                    MessageToast(toastContext!!, text).show()
                }
                // The image view is made visible before the case is chosen. In the offline case
                // the drawable is then cleared to null.
                binding.image.visibility = View.VISIBLE
                var buttonText = EmptyStateStrings.refresh
                var onButtonClick = View.OnClickListener { inboxAdapter.refresh() }
                val title: Int
                val message: Int
                val image: Int?
                when (loadStates.refresh) {
                    is LoadState.Error -> {
                        val error = (loadStates.refresh as LoadState.Error).error
                        // Errors without an HTTP status are treated as server errors
                        val code = (error as? ApiError.HttpError)?.code ?: 500
                        // NoConnection is checked first. Examples: HttpError 403 gives the
                        // forbidden panel, HttpError 404 gives the generic panel, and a non-HTTP
                        // error becomes code 500 and also gives the generic panel.
                        if (error is ApiError.NoConnection) {
                            title = EmptyStateStrings.offlineTitle
                            message = EmptyStateStrings.offlineMessage
                            image = null
                        } else if (code == 300) {
                            image = if (legacyThemeConfigurationStore.isEnabled) EmptyStateImages.errorCode300Legacy else EmptyStateImages.errorCode300
                            title = EmptyStateStrings.errorCode300Title
                            message = EmptyStateStrings.errorCode300Message
                        } else if (code == 403) {
                            image = if (legacyThemeConfigurationStore.isEnabled) EmptyStateImages.forbiddenLegacy else EmptyStateImages.forbidden
                            title = EmptyStateStrings.forbiddenTitle
                            message = EmptyStateStrings.forbiddenMessage
                        } else {
                            image = if (legacyThemeConfigurationStore.isEnabled) EmptyStateImages.genericErrorLegacy else EmptyStateImages.genericError
                            title = EmptyStateStrings.genericErrorTitle
                            message = EmptyStateStrings.genericErrorMessage
                        }
                    }
                    // The panel is hidden and the rest is skipped, leaving the texts and button as
                    // they were.
                    LoadState.Loading -> {
                        binding.topPanel.visibility = View.GONE
                        return@collect
                    }
                    is LoadState.NotLoading -> {
                        // A positive page index counts as having content, so the panel stays
                        // hidden.
                        if (viewModel.pageIndexFlow.value > 0) {
                            binding.topPanel.visibility = View.GONE
                            return@collect
                        }
                        // Only a null query counts as no search. Any non-null query, even an empty
                        // one, gives the no-results panel with a clear-search button.
                        if (viewModel.searchQueryFlow.value == null) {
                            title = InboxStrings.emptyInboxTitle
                            message = InboxStrings.emptyInboxMessage
                            image = if (legacyThemeConfigurationStore.isEnabled) EmptyStateImages.emptyInboxLegacy else EmptyStateImages.emptyInbox
                        } else {
                            title = InboxStrings.noResultsTitle
                            message = InboxStrings.noResultsMessage
                            onButtonClick = View.OnClickListener { clearSearch() }
                            buttonText = InboxStrings.clearSearch
                            image = if (legacyThemeConfigurationStore.isEnabled) EmptyStateImages.noResultsLegacy else EmptyStateImages.noResults
                        }
                    }
                }
                // This tail is shared by the error and empty cases. A null image clears the
                // drawable.
                binding.title.setText(title)
                binding.subtitle.setText(message)
                binding.actionButton.setText(buttonText)
                binding.actionButton.setOnClickListener(onButtonClick)
                binding.image.setImageDrawable(image?.let { ContextCompat.getDrawable(binding.list.context, it) })
                binding.topPanel.visibility = View.VISIBLE
            }
        }

        repeatOnLifecycleStarted(viewLifecycleOwner) {
            // Emits only when the count crosses between zero and positive. For example, 0, 3, 5, 0
            // emits 0, 3 and 0. It shows the empty panel only for zero with no search and never
            // hides it.
            viewModel.pageIndexFlow.distinctUntilChangedBy { it > 0 }.collect { count ->
                val isEmpty = count == 0
                if (isEmpty && viewModel.searchQueryFlow.value == null) {
                    binding.topPanel.isVisible = true
                    binding.title.setText(InboxStrings.emptyInboxTitle)
                    binding.subtitle.setText(InboxStrings.emptyInboxMessage)
                    binding.actionButton.setText(EmptyStateStrings.refresh)
                    binding.actionButton.setOnClickListener { inboxAdapter.refresh() }
                    binding.image.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.list.context,
                            if (legacyThemeConfigurationStore.isEnabled) EmptyStateImages.emptyInboxLegacy else EmptyStateImages.emptyInbox
                        )
                    )
                }
            }
        }

        binding.list.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The value is the current inbox id. Inbox 5 needs a first visible position of at
                // least 2 before the button shows, and other inboxes need at least 1. For example,
                // position 1 in inbox 5 keeps the button hidden.
                val theme = viewModel.currentInbox.value.id
                val minItemsBeforeShow = if (theme == 5) 2 else 1
                val visibleItem = (binding.list.layoutManager as WrapperLinearLayoutManager).findFirstVisibleItemPosition()

                if (visibleItem < minItemsBeforeShow) {
                    binding.composeView.visibility = View.GONE
                } else {
                    binding.composeView.fadeIn(duration = 300)
                }
            }
        })

        (binding.list.layoutManager as WrapperLinearLayoutManager).setScrollableListener { scrollable ->
            ViewCompat.setNestedScrollingEnabled(binding.list, scrollable)
        }

        // Lets any postponed enter transition run now that the view tree is built.
        startPostponedEnterTransition()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view-lifecycle collectors stop before this point, so they never read the nulled
        // binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null profile is ignored. The tags come from currentFilter, or else from the first
        // identity; if there is no identity, the exception is caught and the tags stay unchanged.
        repeatOnLifecycleStarted(viewLifecycleOwner) {
            userStore.profileFlow.collect { user ->
                if (user != null) {
                    try {
                        val identity = userStore.currentFilter
                            ?: user.getIdentities().first()
                        updateTags(identity.tags)
                    } catch (e: IndexOutOfBoundsException) {
                        // No identity available; tags stay unchanged
                    } catch (e: NoSuchElementException) {
                        // No identity available; tags stay unchanged
                    }
                }
            }
        }
    }

    fun isSwipeEnabled(): Boolean = swipeEnabled

    /**
     * Transitions are set on this fragment before navigating. The shared-element names must match
     * those on the detail screen. transitioning is set so the next refresh-state change does not
     * reset the list.
     */
    fun openItemDetail(item: EngagementItem, holder: InboxItemViewHolder) {
        sharedElementReturnTransition = TransitionInflater.from(context).inflateTransition(InboxTransitions.cardTransform)
        exitTransition = Fade()
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(InboxTransitions.cardTransform)
        val extras = FragmentNavigator.Extras.Builder()
            .addSharedElement(holder.headerLayout, "cardHeader")
            .addSharedElement(holder.getPlatformIconView(), "channelIcon")
            .addSharedElement(holder.postAuthor, "profileName")
            .addSharedElement(holder.inboxItemCard, "itemCard")
            .addSharedElement(holder.contextThumbnail, "thumbnail")
            .build()
        transitioning = true
        findNavController().navigate(
            directions = EngagementActions.toInboxDetails(item),
            navigatorExtras = extras
        )
    }

    /**
     * The row shows loading while setSentiment suspends. The coroutine uses the view lifecycle
     * scope, so it is cancelled when the view is destroyed.
     */
    fun onSentimentChanged(viewHolder: RecyclerView.ViewHolder, sentiment: Int) {
        val holder = viewHolder as InboxItemViewHolder
        val item = holder.item ?: return
        holder.itemSentiment.setIsLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setSentiment(item, sentiment)
            holder.itemSentiment.setIsLoading(false)
        }
    }

    /**
     * Maps a swipe to an action code for the current inbox id. Ids outside 0 to 4 send -1. In
     * inboxes 0 and 1 a left swipe toggles the flag; the apply flag is false when id 4 gets a
     * non-right swipe.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder !is InboxItemViewHolder) return

        val item = viewHolder.item ?: return

        val feedItem = item.context
        // A right swipe selects action 1; other swipes depend on the current inbox
        var action = 2
        var apply = true
        // Examples: inbox 2 with a left swipe sends action 3 with apply true. Inbox 4 with a left
        // swipe sends action 2 with apply false. Inbox 0 with a left swipe on a flagged item sends
        // action 2 with apply false.
        when (viewModel.currentInbox.value.id) {
            0 -> {
                if (direction != ItemTouchHelper.RIGHT) {
                    // For message-type items that have a context item, the context's status
                    // decides whether the item counts as flagged. Otherwise the item's own status
                    // decides; the swipe flags an unflagged item and unflags a flagged one.
                    val isFlagged = if (item.isMessageType && feedItem != null) {
                        feedItem.status.isFlagged
                    } else item.status.isFlagged
                    apply = !isFlagged
                } else {
                    action = 1
                }
            }
            1 -> {
                if (direction != ItemTouchHelper.RIGHT) {
                    val isFlagged = if (item.isMessageType && feedItem != null) {
                        feedItem.status.isFlagged
                    } else item.status.isFlagged
                    apply = !isFlagged
                } else {
                    action = 1
                }
            }
            2 -> {
                action = if (direction == ItemTouchHelper.RIGHT) 1 else 3
            }
            3 -> {
                action = if (direction == ItemTouchHelper.RIGHT) 1 else 3
            }
            4 -> {
                if (direction == ItemTouchHelper.RIGHT) {
                    action = 1
                } else {
                    apply = false
                }
            }
            else -> action = -1
        }
        // Called for every swipe that reaches here, including the -1 code.
        viewModel.performEngagementItemAction(item, action, apply)
    }

    override fun onSwipeStateChanged(swiping: Boolean) {
        // Pull-to-refresh is off during a swipe so a drag on a row cannot start a refresh.
        binding.refreshLayout.isEnabled = !swiping
    }

    /**
     * Reports non-fullscreen when navigation is at the graph's start destination. At any other
     * destination, or with none, it reports only when the last fragment in the parent manager is
     * an InboxFragment.
     */
    override fun onBackStackChanged() {
        val currentDestination = findNavController().currentDestination

        if (currentDestination == null ||
            findNavController().graph.findStartDestination().id != currentDestination.id
        ) {
            if (parentFragmentManager.fragments.lastOrNull() !is InboxFragment) return
        }

        listener?.onFullscreenChanged(false, this)
    }
}
