/*
 * Shows a publisher feed in Compose, driven by an activity-scoped view model that the static
 * filter picker also uses. onCreate restores the last chosen filter id from a private preferences
 * file and selects it, and the picker writes the same key whenever the user chooses a filter. The
 * content shows an empty-state placeholder until isReady is true, then the refreshable feed, while
 * an observer reports each selected filter's title to the host. The host, reached through
 * PublisherCallbacks from onAttach until onDetach, is told to go fullscreen when a post opens and
 * to leave fullscreen once the back stack empties.
 */
package com.sylaria.mobile.evsara_presentation.view.feed

import analytics.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.sylaria.mobile.publisher.data.MediaItem
import design.ColorResources
import app.theme.ThemeConfigStore as ThemeConfigurationStore
import app.emptystate.EmptyListContent
import app.emptystate.EmptyListReason
import app.publisher.filter.FilterItem as PublisherFilterEntry
import app.media.MediaType
import app.media.MediaViewerFragment
import app.media.FCMediaItem as PreviewMediaItem
import navigation.NavigationUtils
import sheet.SheetOption
import sheet.UpdateBottomSheet
import strings.PostReviewStrings
import app.theme.AppTheme
import app.theme.ThemeConfigStore
import app.theme.AppTheme as ThemedContent
import postset.PostSetViewModel as FeedViewModel

class PublisherFragment : PublisherFragmentBase(), FragmentManager.OnBackStackChangedListener {
    /**
     * Scoped to the activity, so showFilterPicker's ViewModelProvider lookup on the same activity
     * gets this instance, and a filter picked there changes this fragment's feed.
     */
    private val feedModel: FeedViewModel by activityViewModels()

    lateinit var themeConfiguration: ThemeConfigurationStore

    /**
     * Read when the Compose content is first composed, so it must be assigned before then or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var themeConfigStore: ThemeConfigStore

    /**
     * Set in onCreate, then overwritten by the selected-filter observer, so it tracks the view
     * model's selection while the feed is shown.
     */
    private lateinit var preferredFilter: PublisherFilterEntry

    /**
     * Opened in onCreate on the same file name that showFilterPicker writes to, so both sides
     * share one store.
     */
    private var preferences: SharedPreferences? = null

    /**
     * The fragment is registered on its parent manager, so a count of zero means every pushed
     * entry has been popped. For example, openEvsaRa reports fullscreen true, and popping back to
     * zero entries reports false.
     */
    override fun onBackStackChanged() {
        if (parentFragmentManager.backStackEntryCount == 0) {
            listener?.onFullscreenChanged(false, this)
        }
    }

    override fun onAttach(context: Context) {
        // Paired with the removal in onDetach; without that removal a detached fragment would keep
        // receiving back-stack callbacks.
        parentFragmentManager.addOnBackStackChangedListener(this)
        // If the host does not implement PublisherCallbacks, listener stays null and every
        // listener?. call below does nothing.
        if (context is PublisherCallbacks) {
            this.listener = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences =
            requireContext().getSharedPreferences(
                "fcmobile_preferences",
                Context.MODE_PRIVATE
            )
        // Defaults to 3 when nothing is stored. If the stored id, say 5, matches no filter, the
        // fallback below applies, and last() throws NoSuchElementException when filters is empty.
        val preferFilterType =
            preferences?.getInt(
                "preferred_instant_post_key",
                3
            )
        // Falls back to the last filter when no stored preference matches
        preferredFilter =
            feedModel.filters.firstOrNull { preferFilterType != null && it.id == preferFilterType }
                ?: feedModel.filters.last()
        // Selecting here means the view model already holds the restored filter before the view is
        // composed.
        feedModel.selectFilter(preferredFilter)
    }

    companion object {
        /**
         * Builds one SheetOption per filter and shows them in a bottom sheet. It needs only an
         * activity, so it can run without a PublisherFragment instance.
         */
        fun showFilterPicker(
            activity: AppCompatActivity,
            themeConfigurationStore: ThemeConfigurationStore,
            fcAnalytics: AnalyticsTracker
        ) {
            val feedModel = ViewModelProvider(activity)[FeedViewModel::class]
            val filters = feedModel.filters
            val options = filters.map { filter ->
                val title = filter.title
                val icon = filter.icon
                val badgeCount = filter.getBadgeCount()
                // Worked out once, when the sheet is built, by comparing ids with the current
                // selection.
                val selected = feedModel.selectedFilter.value.id == filter.id
                val badgeColor = activity.getColor(ColorResources.sheet_option_color)
                // The callback selects the filter and stores its id under the key that onCreate
                // reads, so the choice is restored the next time the fragment is created.
                return@map SheetOption(
                    caption = title,
                    callback = {
                        feedModel.selectFilter(filter)
                        activity.getSharedPreferences(
                            "fcmobile_preferences",
                            Context.MODE_PRIVATE
                        )?.edit()
                            ?.let { writer ->
                                writer.putInt("preferred_instant_post_key", filter.id)
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background.
                                writer.apply()
                            }
                    },
                    icon = icon,
                    badgeCount = badgeCount,
                    isSelected = selected,
                    badgeColor = badgeColor
                )
            }
            UpdateBottomSheet.create(
                activity,
                options,
                activity.getString(PostReviewStrings.filter_sheet_title),
                activity.getString(PostReviewStrings.filter_sheet_subtitle),
                themeConfigurationStore
            ).show(activity.supportFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes this content whenever isReady changes; the placeholder
                // branch is used while it is false.
                val emptyList = feedModel.isReady.collectAsState()
                ThemedContent(themeConfigStore) {
                    // Placeholder until the feed is ready
                    if (!emptyList.value) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppTheme.colors.background)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The action click is a no-op, so the placeholder offers nothing to
                            // press.
                            EmptyListContent(
                                reason = EmptyListReason.Standard,
                                onActionClick = {}
                            )
                        }
                    } else {
                        val feedState = feedModel.feedState.collectAsState()
                        // Starts as false until the flow emits.
                        val refreshing = feedModel.isRefreshing.collectAsState(false)
                        // A single observer is added while the ready branch is shown; it reports
                        // the title to the host and keeps preferredFilter in step.
                        DisposableEffect(Unit) {
                            val owner = viewLifecycleOwner
                            val selectedFilter = feedModel.selectedFilter.asLiveData()
                            selectedFilter.observe(owner) {
                                listener?.onFilterChanged(it.title)
                                preferredFilter = it
                            }
                            onDispose { selectedFilter.removeObservers(owner) }
                        }
                        // Pull-to-refresh calls refresh(false), while a post marked as done calls
                        // refresh(true) from onViewCreated.
                        PublisherFeedScreen(
                            enabled = refreshing.value,
                            onRefresh = { feedModel.refresh(false) },
                            feedEntryPager = feedState.value,
                            onEntryAction = this@PublisherFragment::openEvsaRa,
                            onMediaSelected = { item, itemId -> showMediaPreview(item, itemId) }
                        )
                    }
                }
            }
        }
    }

    private fun openEvsaRa(
        itemId: Int,
        preferManual: Boolean
    ) {
        // After navigating, the host is told to go fullscreen; onBackStackChanged reports false
        // once the parent back stack is back to zero.
        NavigationUtils.navigate(this, FeedNavigation.createRoute(itemId, preferManual))
        listener?.onFullscreenChanged(true, this)
    }

    private fun showMediaPreview(item: List<MediaItem>, itemId: Int) {
        // Only the exact string "video" maps to VIDEO; any other type, for example "gif", is shown
        // as IMAGE.
        val mediaList = item.map { it ->
            PreviewMediaItem(it.url,
                null,
                type = when (it.type) {
                    "video" -> MediaType.VIDEO
                    else -> MediaType.IMAGE
                }
            )
        }
        val arguments = itemId
        // Shown as a dialog on the parent manager with no tag, with itemId passed next to the
        // converted media array.
        MediaViewerFragment.newInstance(
            mediaList.toTypedArray(),
            arguments
        )
            .show(parentFragmentManager, null)
    }

    override fun onDetach() {
        // Cleared before super.onDetach so that no callback reaches a host the fragment has left.
        this.listener = null
        parentFragmentManager.removeOnBackStackChangedListener(this)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "postMarkedAsDone" result is read from the saved state handle of the entry returned
        // by currentBackStackEntry; true triggers refresh(true), while false or absent does nothing.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("postMarkedAsDone")
            ?.observe(viewLifecycleOwner) { done ->
                if (done) {
                    feedModel.refresh(true)
                }
            }
    }

    /**
     * Implemented by the hosting context. onFilterChanged receives the filter's title, not its id.
     */
    interface PublisherCallbacks {
        fun onFilterChanged(newFilter: String)

        fun onFullscreenChanged(
            fullscreen: Boolean,
            fragment: Fragment
        )
    }

    /**
     * Null when the host does not implement the interface, or after onDetach; each use goes
     * through a safe call.
     */
    private var listener: PublisherCallbacks? = null
}
