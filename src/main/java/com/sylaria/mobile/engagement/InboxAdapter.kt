/*
 * Shows a paged feed in a RecyclerView with two row kinds: a search header and engagement cards.
 * getItemViewType and onCreateViewHolder agree on view type 2 for the header and 1 for everything
 * else. onBindViewHolder picks a branch from the holder class and the item. For cards it sets the
 * margin, the swipe indicators, the transition names and the tag row. The tag row is filled
 * through addTag, which fits tags into availableWidth. For the header it reads currentSearch and
 * totalSearchResults and passes search actions back to inboxFragment. The fragment-set fields
 * (mode, tab, filter, both switches, tagMap, availableWidth) are read only at bind time, so a
 * change shows once rows are rebound.
 */
package com.sylaria.mobile.engagement

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.sylaria.mobile.components.TagView
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import com.sylaria.mobile.engagement.views.SentimentSelector
import app.engagement.binding.EngagementCardBinding
import app.engagement.binding.SearchBarBinding
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.StateFlow
import app.theme2.ColorResources
import app.theme2.StringIds
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr
import app.engagement.ui.AvatarViewFactory
import app.engagement.ui.applyTagStyle

/**
 * RecyclerView adapter for the inbox feed.
 * Displays [InboxViewModel.FeedItem]s in order: a search header item and engagement item cards.
 */
class InboxAdapter(
    val inboxFragment: InboxFragment,
    private val currentSearch: StateFlow<String?>,
    private val totalSearchResults: StateFlow<Int>
) : PagingDataAdapter<InboxViewModel.FeedItem, RecyclerView.ViewHolder>(InboxItemDiffCallback) {

    companion object {
        const val MAX_TAGS = 8
    }

    /**
     * Reference to the current inbox. Used by the sentiment listener.
     */
    var inbox: Inbox? = null
    /**
     * The current filter. When set, its avatar is shown as indicator instead of [mode].
     */
    var filter: AvatarViewFactory? = null
    /**
     * Sets whether the direction-4 indicator is visible when mode is not the default or a filter
     * is set.
     */
    var selectionEnabled: Boolean = false
    /**
     * Sets whether the direction-8 indicator is visible when tab is not the default.
     */
    var bookmarkVisible: Boolean = false
    /**
     * Maps tag IDs to tags.
     */
    var tagMap: Map<Int, Tag> = emptyMap()

    /**
     * Pixel width that addTag budgets tags against. It stays -1 until setWidth, which makes every
     * budget negative, so every tag is counted on the extra indicator instead of shown.
     */
    var availableWidth = -1

    /**
     * Label for the direction-4 indicator when no filter is set. At the default value, that
     * indicator's visibility follows the item's flagged status.
     */
    var mode = StringIds.defaultMode

    /**
     * Label for the direction-8 indicator. At the default value, that indicator's visibility
     * follows the item's resolved status.
     */
    var tab = StringIds.defaultTab

    // The fragment sets the swipe labels, the blockers' switches and the width through these.
    fun setLeftAction(action: Int) { mode = action }
    fun setRightAction(action: Int) { tab = action }
    /**
     * The left setters feed direction 4 (mode, selectionEnabled) and the right setters feed
     * direction 8 (tab, bookmarkVisible).
     */
    fun setLeftIndicatorEnabled(enabled: Boolean) { selectionEnabled = enabled }
    fun setRightIndicatorEnabled(enabled: Boolean) { bookmarkVisible = enabled }
    fun setWidth(width: Int) { availableWidth = width }
    fun getWidth(): Int = availableWidth

    private class SearchHeaderViewHolder(val binding: SearchBarBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Null placeholders from paging are not SearchHeader, so they get type 1 and a card holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is InboxViewModel.FeedItem.SearchHeader) 2 else 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 2) {
            val headerView = SearchBarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SearchHeaderViewHolder(headerView)
        } else {
            val cardView = EngagementCardBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            InboxItemViewHolder(cardView)
        }

    /**
     * Binds data to the views of each view holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is null for the header and for null placeholder entries. A card holder with a null
        // item drops to the hidden branch.
        val item = (getItem(position) as? InboxViewModel.FeedItem.EngagementItemEntry)?.engagementItem
        // The empty string stands for "no search". It is passed to card binding, the header query
        // and the result-count text.
        val cq = currentSearch.value ?: ""
        when {
            // Cards whose item has no channel are hidden, with their click listener and tag
            // cleared, so a recycled holder shows nothing from its previous item.
            holder is InboxItemViewHolder && item?.channel != null -> {
                (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Only the first row gets the 24dp gap (48px at density 2.0). Other rows get 0
                    // because a recycled holder may still carry the first row's margin.
                    topMargin = if (position == 0) {
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 24f,
                            holder.itemView.resources.displayMetrics
                        ).toInt()
                    } else {
                        0
                    }
                }
                // Needed because the hidden branch may have set this recycled holder to GONE.
                holder.binding.root.visibility = View.VISIBLE
                holder.bind(item, cq)
                // indicator for direction 4: filter avatar if a filter is set
                filter?.let { avatarView ->
                    holder.setIndicatorView(avatarView.createAvatar(), 4)
                } ?: holder.setIndicatorText(mode, 4)
                // indicator for direction 8
                holder.setIndicatorText(tab, 8)
                // In the default mode with no filter, the indicator shows only for flagged items.
                // Message types read the flag from their context and count as unflagged when the
                // context or its status is null.
                when {
                    mode == StringIds.defaultMode && filter == null ->
                        holder.setIndicatorVisible(4,
                            if (item.isMessageType) (item.context?.status?.isFlagged ?: false) else item.status.isFlagged
                        )
                    else -> holder.setIndicatorVisible(4, selectionEnabled)
                }
                // Same rule as direction 4, using the resolved status.
                if (tab == StringIds.defaultTab) {
                    holder.setIndicatorVisible(8,
                        if (item.isMessageType) (item.context?.status?.isResolved ?: false) else item.status.isResolved
                    )
                } else {
                    holder.setIndicatorVisible(8, bookmarkVisible)
                }
                // assign transition names for fragment/activity transitions
                holder.headerLayout.transitionName = "cardHeader$position"
                holder.getPlatformIconView().transitionName = "channelIcon$position"
                holder.postAuthor.transitionName = "profileName$position"
                holder.inboxItemCard.transitionName = "itemCard$position"
                holder.contextThumbnail.transitionName = "thumbnail$position"
                // bind tags
                // tag IDs of the item, taken from the context for messages
                val originalTagIds =
                    if (item.isMessageType) item.context?.tagIds ?: emptySet()
                    else item.tagIds
                // tag IDs of the creator, taken from the context for messages;
                // these are rendered as user tags
                val creatorIds =
                    if (item.isMessageType) item.context?.itemCreator?.agentTags ?: emptySet()
                    else item.itemCreator.agentTags
                // item tags that are not creator tags
                val uniqueIds = originalTagIds - creatorIds
                // creator tags first, then the remaining item tags
                val allTags = buildSet {
                    addAll(
                        creatorIds.map { tagId ->
                            tagId to true
                        }
                    )
                    addAll(
                        uniqueIds.map { tagId ->
                            tagId to false
                        }
                    )
                }
                // If either collection is empty, the row is hidden and its old children are left
                // in place.
                if (allTags.isNotEmpty() && tagMap.isNotEmpty()) {
                    holder.tagLayout.removeAllViews()
                    var added = false
                    // The third argument is true for every index except the last in allTags, even
                    // when later ids are missing from tagMap.
                    allTags.forEachIndexed { index, (tagId, userTag) ->
                        tagMap[tagId]?.let { tag ->
                            holder.addTag(tag, userTag, index < allTags.size - 1)
                            added = true
                        }
                    }
                    // Set to true even if the tag went to the extra indicator, since addTag then
                    // shows that indicator inside the layout.
                    if (added) holder.tagLayout.visibility = View.VISIBLE
                } else {
                    holder.tagLayout.visibility = View.GONE
                }
                // click opens the item detail; sentiment selector listener
                val boundItem = item
                // The hidden branch clears this tag, so a non-null tag means the card holds a live
                // item.
                holder.binding.root.tag = boundItem
                holder.binding.root.setOnClickListener {
                    inboxFragment.openItemDetail(boundItem, holder)
                }
                holder.itemSentiment.setListener(object : SentimentSelector.SentimentListener {
                    override fun onSentimentChanged(newSentiment: Int) {
                        inboxFragment.onSentimentChanged(holder, newSentiment)
                    }
                    override fun onOverlayVisibilityChanged(isShown: Boolean) {
                        inboxFragment.setSwipeEnabled(!isShown)
                        // Swipe is always disabled while the overlay shows. Touch is toggled only
                        // when there is no inbox or the inbox allows swiping.
                        if (inbox == null || inbox!!.canSwipe()) {
                            inboxFragment.setTouchEnabled(!isShown)
                        }
                    }
                })
            }
            // Card holder with no item or no channel.
            holder is InboxItemViewHolder -> {
                holder.binding.root.visibility = View.GONE
                holder.binding.root.setOnClickListener(null)
                holder.binding.root.tag = null
            }
            holder is SearchHeaderViewHolder -> {
                // Only the legacy theme sets a tint here. Otherwise the layout's tint stays until
                // the first focus change.
                if (inboxFragment.legacyThemeConfigurationStore.isEnabled) {
                    holder.binding.searchView.setBackgroundTintList(
                        ColorStateList.valueOf(
                            holder.binding.root.context.getColor(ColorResourceIds.legacySearchBackground)
                        )
                    )
                }
                // The count and the query are read once per bind, so the header text changes only
                // when the header row is rebound.
                val totalResults = totalSearchResults.value
                holder.binding.titleText.visibility = View.VISIBLE
                holder.binding.titleText.text = buildResultCountText(holder.itemView.context, totalResults, cq)
                // Passing submit=false restores the text without firing onQueryTextSubmit.
                holder.binding.searchView.setQuery(cq, false)
                holder.binding.iconView.setOnClickListener {
                    inboxFragment.clearSearch()
                }
                holder.binding.actionButton.setOnClickListener {
                    // Resubmits the text already typed, which goes through onQueryTextSubmit
                    // below.
                    holder.binding.searchView.setQuery(holder.binding.searchView.query, true)
                }
                holder.binding.searchView.setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // A null or empty query returns false, leaving the event to
                            // SearchView. A non-empty query starts the search, and clearing focus
                            // triggers the focus listener, which brings back the icon.
                            if (query?.isNotEmpty() == true) {
                                inboxFragment.search(query)
                                holder.binding.searchView.clearFocus()
                                return true
                            }
                            return false
                        }

                        // Typing alone never searches; only submitting does.
                        override fun onQueryTextChange(newText: String?) = false
                    }
                )
                // With focus, the clear icon is swapped for the action button and the focused tint
                // is applied. Losing focus reverses both.
                holder.binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        holder.binding.iconView.visibility = View.GONE
                        holder.binding.actionButton.visibility = View.VISIBLE
                        holder.binding.searchView.setBackgroundTintList(
                            ColorStateList.valueOf(
                                if (inboxFragment.legacyThemeConfigurationStore.isEnabled)
                                    holder.binding.root.context.getColor(ColorResourceIds.legacySearchBackgroundFocused)
                                else
                                    holder.binding.root.context.getColor(ColorResources.searchBackgroundFocused)
                            )
                        )
                    } else {
                        holder.binding.iconView.visibility = View.VISIBLE
                        holder.binding.actionButton.visibility = View.GONE
                        holder.binding.searchView.setBackgroundTintList(
                            ColorStateList.valueOf(
                                if (inboxFragment.legacyThemeConfigurationStore.isEnabled)
                                    holder.binding.root.context.getColor(ColorResourceIds.legacySearchBackground)
                                else
                                    holder.binding.root.context.getColor(ColorResourceIds.searchBackground)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Formats the plural resource with the count as quantity and the count and query as arguments,
     * then colors the first match of each. Example: 3 results for "foo" highlights "3" and "foo".
     * If the query contains the digits, the first digit match may fall elsewhere.
     */
    private fun buildResultCountText(context: Context, resultCount: Int, searchQuery: String): SpannableString {
        val string = SpannableString(
            context.resources.getQuantityString(StringResourceIds.searchResultCount, resultCount, resultCount, searchQuery)
        )
        // highlight result count digits in the string
        val idx = string.indexOf(resultCount.toString())
        if (idx != -1) {
            string.setSpan(
                ForegroundColorSpan(context.resolveThemeAttr(ThemeColors.highlight)),
                idx, idx + resultCount.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // An empty query matches at index 0 and gives a zero-length span.
        val idx1 = string.indexOf(searchQuery)
        if (idx1 != -1) {
            string.setSpan(
                ForegroundColorSpan(context.resolveThemeAttr(ThemeColors.highlight)),
                idx1, idx1 + searchQuery.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    /**
     * Add a single [TagView] for [tag] to the tags layout of the item card. The available width is
     * used to check if adding the tag view would overflow the layout. When more tags may follow
     * or some are already hidden, the space of the extra tag indicator is taken into account.
     * Tags that don't fit are counted on the extra tag indicator instead.
     */
    private fun InboxItemViewHolder.addTag(tag: Tag, userTag: Boolean, maybeAddMore: Boolean) {
        val context = binding.root.context
        val fullTagView = TagView(context)
        fullTagView.applyTagStyle(tag)
        fullTagView.setUserTag(userTag)
        val cardParams = inboxItemCard.layoutParams as ViewGroup.MarginLayoutParams
        val totalMargins = cardParams.leftMargin + cardParams.rightMargin
        val tagParams = tagLayout.layoutParams as ViewGroup.MarginLayoutParams
        val totalTagMargins = tagParams.leftMargin + tagParams.rightMargin
        // Example: width 1080, card margins 32+32 and tag-layout margins 16+16 leave 984px.
        var availableSpace = availableWidth - (totalMargins + totalTagMargins)
        // reserve space for the extra tag indicator
        if (maybeAddMore || boundPosition > 0) {
            extraTagIndicator.measure(0, 0)
            availableSpace -= extraTagIndicator.measuredWidth
        }
        // Measured with the tags already added, giving the width used so far.
        tagLayout.measure(0, 0)
        fullTagView.measure(0, 0)

        // check if the tag fits next to the tags already in the layout
        if (fullTagView.measuredWidth + tagLayout.measuredWidth > availableSpace) {
            boundPosition++
            extraTagIndicator.applyTagStyle(Tag(label = "+$boundPosition", colorType = 0))
        } else {
            // just add tag view
            tagLayout.addView(fullTagView)
        }
        // The indicator is shown once any tag is hidden; this method never hides it again.
        if (boundPosition > 0 && extraTagIndicator.visibility == View.GONE) {
            extraTagIndicator.visibility = View.VISIBLE
        }
    }
}
