package postset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import app.identity2.OwnerRepository
import app.publisher.filter.FilterItem
import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry
import domain.PostSetRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import uploadstatus.UploadStatusProvider

/**
 * The publisher feed: the filters it offers, the selected one, and the pages of post sets for that
 * filter and the selected identity.
 */
class PostSetViewModel(
    private val repository: PostSetRepository,
    ownerRepository: OwnerRepository,
    private val uploadStatusProvider: UploadStatusProvider,
) : ViewModel() {

    /**
     * The order of these filters is the order they are offered in, and the last one is the initial
     * selection.
     */
    val filters: List<FilterItem> = listOf(
        FilterItem(1, "Publish by hand", MANUAL_FILTER, -1, 30, "\uE67E", usesManualAppPublishing = true),
        FilterItem(2, "Scheduled", SCHEDULED_FILTER, 0, 30, "\uE90E", usesManualAppPublishing = false),
        FilterItem(3, "All upcoming", UPCOMING_FILTER, 0, 30, "\uE90B", usesManualAppPublishing = false),
    )

    /**
     * Starts on "All upcoming", the last filter.
     */
    private val selected = MutableStateFlow(filters.last())
    val selectedFilter: StateFlow<FilterItem> = selected

    /** The feed shows once an identity is selected. */
    val isReady: StateFlow<Boolean> = ownerRepository.identityId.map { it != -1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ownerRepository.identityId.value != -1)

    /** A new pager for every filter and identity, so no page of another feed is shown. */
    val feedState: StateFlow<Pager<Int, FeedEntry>> = combine(selected, ownerRepository.identityId) { filter, _ ->
        repository.getPages(filter, filter.usesManualAppPublishing)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, repository.getPages(selected.value, selected.value.usesManualAppPublishing))

    /**
     * Only a flag; setting it does not reload the feed by itself.
     */
    private val refreshing = MutableStateFlow(false)
    /** True while the feed is asked to load again from its first page. */
    val isRefreshing: StateFlow<Boolean> = refreshing

    /**
     * Selecting the filter already chosen changes nothing, because StateFlow ignores equal values,
     * so no new pager is built.
     */
    fun selectFilter(filter: FilterItem) {
        selected.value = filter
    }

    /**
     * This sets the flag, it does not toggle it; the flag stays as set until refresh(false) is
     * called.
     */
    fun refresh(force: Boolean) {
        refreshing.value = force
    }

    companion object {
        /**
         * %1$s and %2$s are positional placeholders; ${'$'} writes a literal dollar inside the raw
         * string.
         */
        private const val MANUAL_FILTER =
            """{"publish_time":{"type":"between","value":["%1${'$'}s","%2${'$'}s"]},"status":{"type":"like.or","value":["scheduled","pending"]}}"""
        private const val SCHEDULED_FILTER =
            """{"publish_time":{"type":"between","value":["%1${'$'}s","%2${'$'}s"]},"status":{"type":"equals","value":"scheduled"}}"""
        private const val UPCOMING_FILTER =
            """{"publish_time":{"type":"between","value":["%1${'$'}s","%2${'$'}s"]}}"""
    }
}
