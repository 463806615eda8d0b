/*
 * A RecyclerView adapter that shows a conversation thread around one active engagement item:
 * context rows, the active item with its like, resolve, flag and more-actions controls, load-more
 * rows and an empty-state row. getItemViewType picks each row's kind from platformPostId marker
 * values and isMessageType, and onCreateViewHolder turns that code into a holder class. Row
 * actions launch coroutines in the fragment's view lifecycle scope and call inboxViewModel, whose
 * Either result decides the outcome: Right applies the new state to the holder, and Left puts the
 * button back. Load-more rows call contextModel.loadPrevious or loadNext and follow its isLoading
 * or isSending LiveData. contextModel, reloadClickListener and recyclerView are lateinit and must
 * be assigned before rows that read them are bound.
 */
package com.sylaria.mobile.engagement.context

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alert.AlertDialogFragment
import app.engagement.binding.ActionBarBinding
import app.engagement.binding.CommentItemBinding
import app.engagement.binding.FeedItemBinding
import emptystate.EmptyStateViewHolder
import common.EmptyStateBinding
import app.result.Either
import app.theme2.StringIds
import app.theme2.ThemeColors
import app.theme.ThemeConfigStore as ThemeConfigurationStore
import app.theme2.UiUtils
import com.sylaria.mobile.core.StringResourceIds
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.engagement.ContextViewModel
import com.sylaria.mobile.engagement.EngagementActions
import com.sylaria.mobile.engagement.InboxViewModel
import com.sylaria.mobile.engagement.StyleIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import kotlinx.coroutines.launch
import sheet.SheetOption
import sheet.UpdateBottomSheet

/**
 * Takes the item to highlight and the fragment that supplies strings, navigation, dialogs, the
 * fragment manager and the coroutine scope. It also takes the theme store passed to the bottom
 * sheet and the view model that performs every remote action.
 */
class ContextAdapter(
    private val activeEngagementItem: EngagementItem,
    private val detailsFragment: InboxDetails,
    private val themeConfigurationStore: ThemeConfigurationStore,
    private val inboxViewModel:InboxViewModel
) : ListAdapter<EngagementItem, RecyclerView.ViewHolder>(EngagementItemDiffCallback()) {
    companion object  {
        /**
         * Rows count as the same row when platformPostId matches. Contents count as unchanged when
         * the items are equal by ==, so what triggers a rebind depends on how EngagementItem
         * defines equals.
         */
        class EngagementItemDiffCallback : DiffUtil.ItemCallback<EngagementItem>() {
            override fun areContentsTheSame(oldItem: EngagementItem, newItem: EngagementItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: EngagementItem, newItem: EngagementItem): Boolean {
                // Compare unique identifiers or relevant properties
                return oldItem.platformPostId == newItem.platformPostId
            }
        }
    }

    /**
     * Read when a load-more row is bound or clicked, so it must be set before the list shows such
     * a row; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contextModel: ContextViewModel
    /**
     * Tags keyed by Int id, drawn on every row through bindTags and passed to the tag manager. A
     * non-empty map adds the Tags option to the action sheet. Assigning a new map does not rebind
     * rows on its own.
     */
    var tags: Map<Int,Tag> = mapOf()
    /**
     * Passed to the empty-state row as its reload handler, so it must be assigned before that row
     * is bound.
     */
    lateinit var reloadClickListener: View.OnClickListener
    /**
     * Context rows resolve their card background from this view's context, so it must be set
     * before the first context row is bound.
     */
    lateinit var recyclerView:RecyclerView

    // The loading observer currently attached for each load row holder.
    private val loadingObservers = mutableMapOf<LoadingViewHolder, Pair<LiveData<Boolean>, Observer<Boolean>>>()

    // 0: context item, 1: active item, 2: load more row, 3: empty state
    override fun getItemViewType(position: Int): Int {
        // The order of the branches matters. For example, a non-message item whose id equals the
        // active id gives 1, while a message with that same id gives 0 because every message is a
        // context row. The marker ids are checked only after that, so a non-message item with id
        // "previous_items" gives 2.
        val item = getItem(position)
        return when  {
            item.platformPostId == activeEngagementItem.platformPostId &&
                    !item.isMessageType-> 1
            item.isMessageType -> 0
            item.platformPostId == "next_items" || item.platformPostId == "previous_items" -> 2
            item.platformPostId == "empty_list_item" -> 3
            else-> 0
        }
    }

    /**
     * Shows the spinner at once, before the view model responds. The LiveData observer attached in
     * onBindViewHolder later clears it. An id other than the two markers only shows the spinner.
     */
    private fun onLoadMoreClicked(holder: RecyclerView.ViewHolder, item: EngagementItem) {
        val loadingViewHolder = holder as LoadingViewHolder
        loadingViewHolder.setLoading(true)
        if(item.platformPostId == "previous_items") contextModel.loadPrevious()
        else if(item.platformPostId == "next_items") contextModel.loadNext()
    }

    /**
     * Used as the content click of the active row. It navigates to the owner selector for the item
     * through the nav controller found from the holder's view.
     */
    private fun renderItemContent(holder: RecyclerView.ViewHolder, item: EngagementItem) {
        Navigation.findNavController(holder.itemView).navigate(
            EngagementActions.toOwnerSelector(item)
        )
    }

    /**
     * The cast holds because only the more button of an active row is wired to this method.
     */
    private fun onMoreClicked(item: EngagementItem, holder: RecyclerView.ViewHolder) {
        showActionSheet(item, holder as ActiveContextItemViewHolder)
    }

    /**
     * The target state is the inverse of the holder's isLiking. For example, isLiking false gives
     * reactTo(item, profileId, LIKE, true). The label is blanked behind a spinner while the call
     * runs. On Right, setLikeState applies the state and the item's reaction is set to "like" or
     * cleared, so a later rebind gets the same state from reaction.isNotEmpty(). On Left, the
     * spinner is hidden and the label for the item's platform comes back.
     */
    private fun onLikeClicked(
        holder: RecyclerView.ViewHolder,
        item: EngagementItem
    ) {
        with(holder as ActiveContextItemViewHolder) {
            likeProgressBar.visibility = View.VISIBLE
            likeButton.text = ""
            val newState = !this.isLiking
            detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
                when (val result = inboxViewModel.reactTo(
                    item,
                    item.primaryProfile.profileId,
                    Reaction.LIKE,
                    newState)) {
                    is Either.Right -> {
                        setLikeState(newState)
                        item.primaryProfile.reaction = if(newState) "like" else ""
                    }
                    is Either.Left -> {
                        likeProgressBar.visibility = View.INVISIBLE
                        if (item.platform == SocialMediaPlatform.FB) {
                            likeButton.text =
                                likeButton.context.getString(StringIds.facebookLike)
                        } else {
                            likeButton.text =
                                likeButton.context.getString(StringIds.like)
                        }
                    }
                }
            }
        }
    }

    /**
     * Works the same way for resolve. The target state is !isResolving. On success,
     * setResolveState runs and resolvedIcon is shown or hidden to match. On failure, the resolve
     * label comes back and the spinner is hidden.
     */
    private fun onPinClicked(
        holder: RecyclerView.ViewHolder,
        item: EngagementItem
    ) {
        with(holder as ActiveContextItemViewHolder) {
            resolveProgressBar.visibility = View.VISIBLE
            resolveButton.text = ""
            val newState = !this.isResolving
            detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
                when (val result = inboxViewModel.resolve(item, newState)) {
                    is Either.Right -> {
                        setResolveState(newState)
                        resolvedIcon.visibility = if (newState) View.VISIBLE else View.GONE
                    }
                    is Either.Left -> {
                        resolveButton.text = resolveButton.context.getString(StringIds.resolve)
                        resolveProgressBar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Works the same way for flag. The target state is !isFlagging. On success, setFlagState runs
     * and flaggedIcon follows the new state. On failure, the flag label comes back and the spinner
     * is hidden.
     */
    private fun onBookmarkClicked(
        holder: RecyclerView.ViewHolder,
        item: EngagementItem
    ) {
        with(holder as ActiveContextItemViewHolder) {
            flagProgressBar.visibility = View.VISIBLE
            flagButton.text = ""
            val newState = !this.isFlagging
            detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
                when (val result = inboxViewModel.flag(item, newState)) {
                    is Either.Right -> {
                        setFlagState(newState)
                        flaggedIcon.visibility = if (newState) View.VISIBLE else View.GONE
                    }
                    is Either.Left -> {
                        flagButton.text = flagButton.context.getString(StringIds.flag)
                        flagProgressBar.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Builds the options in a fixed order. Delete needs actions["delete"] == true and an item that
     * is not already deleted; a missing key counts as false. Hide needs actions["hide"] == true.
     * Open link needs a non-empty directLink, and Tags needs a non-empty adapter tag map.
     * Translate is always added, so the sheet has one to five options. For example, actions
     * {"hide": true} with no link and no tags gives Hide and Translate.
     */
    private fun showActionSheet(comment: EngagementItem, holder: ActiveContextItemViewHolder) {
        val options = mutableListOf<SheetOption>()

        if (comment.actions["delete"] == true && !comment.status.isDeleted) {
            val deleteOption = SheetOption(
                detailsFragment.getString(StyleIds.actionDelete),
                {
                confirmDelete(holder, comment)
            }, icon = "\ue621")
            options.add(deleteOption)
        }

        if (comment.actions["hide"] == true) {
            val hideOption = SheetOption(
                detailsFragment.getString(StyleIds.actionHide),
                {
                onHideItem(comment, holder)
            }, icon = "\ue680")
            options.add(hideOption)
        }

        if (comment.directLink.isNotEmpty()) {
            val linkOption = SheetOption(
                detailsFragment.getString(StyleIds.actionOpenLink),
                {
                openLink(comment)
            }, icon = "\ue695")
            options.add(linkOption)
        }

        if (tags.isNotEmpty()) {
            val tagOption = SheetOption(
                detailsFragment.getString(StyleIds.actionTags),
                {
                openTagManager(holder)
            }, icon = "\ue620")
            options.add(tagOption)
        }

        val translateOption = SheetOption(
            detailsFragment.getString(StyleIds.actionTranslate),
            {
                onTranslateOptionSelected(holder,comment)
            }, icon = "\ue65e")

        options.add(translateOption)

        // The sheet gets the fragment's context, the collected options, a title and subtitle, and
        // the theme store. It is shown on the parent fragment manager.
        val bottomSheet = UpdateBottomSheet.create(
            detailsFragment.requireContext(), options,
            detailsFragment.getString(StyleIds.actionSheetTitle),
            detailsFragment.getString(StyleIds.actionSheetSubtitle),
            themeConfigurationStore
        )
        bottomSheet.show(detailsFragment.parentFragmentManager)
    }

    /**
     * The third button runs the delete and the first button cancels; a null handler is passed for
     * cancel.
     */
    private fun confirmDelete(holder: ActiveContextItemViewHolder,comment: EngagementItem) {
        val dialog = AlertDialogFragment()
        dialog.setTitle(detailsFragment.getString(StyleIds.deleteDialogTitle))
        dialog.setText(detailsFragment.getString(StyleIds.deleteDialogMessage))
        dialog.setThirdButton(detailsFragment.getString(StringResourceIds.confirm)) { view ->
            onDeleteConfirmed(holder,dialog,comment,view)
        }
        dialog.setFirstButton(detailsFragment.getString(StringResourceIds.cancel), null)
        dialog.show(detailsFragment.parentFragmentManager,null)
    }

    /**
     * The more button is swapped for a spinner and the dialog is dismissed before the request goes
     * out. The button comes back on both results. Only a Right result shows deletedIcon and a long
     * toast.
     */
    private fun onDeleteConfirmed(
        holder: ActiveContextItemViewHolder,
        dialog: AlertDialogFragment,
        comment: EngagementItem,
        view: View?
    ) {
        holder.moreActionsButton.visibility = View.INVISIBLE
        holder.moreActionsProgressBar.visibility = View.VISIBLE
        dialog.dismiss()

        detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = inboxViewModel.delete(comment, true)) {
                is Either.Right -> {
                    holder.deletedIcon.visibility = View.VISIBLE
                    Toast.makeText(
                        holder.binding.root.context,
                        "Item successfully deleted.",
                        Toast.LENGTH_LONG).show()
                    holder.moreActionsButton.visibility = View.VISIBLE
                    holder.moreActionsProgressBar.visibility = View.INVISIBLE
                }
                is Either.Left -> {
                    holder.moreActionsButton.visibility = View.VISIBLE
                    holder.moreActionsProgressBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The requested hidden state is the inverse of the item's status.isHidden. On success only
     * hiddenIcon changes to match, and a Left result leaves the row as it was.
     */
    private fun onHideItem(comment: EngagementItem,holder: ActiveContextItemViewHolder) {
        detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
            val hidden = !comment.status.isHidden
            val result = inboxViewModel.hide(comment,hidden)
            if (result is Either.Right) {
                holder.hiddenIcon.visibility = if(hidden) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * An empty link does nothing here. A non-empty one is parsed into a Uri and opened with an
     * ACTION_VIEW intent through the fragment.
     */
    private fun openLink(comment: EngagementItem) {
        val link = comment.directLink
        if (link.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            detailsFragment.startActivity(intent)
        }
    }

    /**
     * Sends the adapter's active item, not the row's item, together with the current tags wrapped
     * in TagMap.
     */
    private fun openTagManager(holder: ActiveContextItemViewHolder ) {
        Navigation.findNavController(holder.itemView).navigate(
            EngagementActions.toTagManager(activeEngagementItem, TagMap(tags))
        )
    }

    /**
     * Translation from the action sheet of the active row. The info line is filled from the
     * translationInfo format string with the origin and destination languages, and the translation
     * block is shown only when translation.success is true. The more button and its spinner are
     * restored after both Right and Left.
     */
    private fun onTranslateOptionSelected(holder: ActiveContextItemViewHolder, comment: EngagementItem) {
        holder.moreActionsButton.visibility = View.INVISIBLE
        holder.moreActionsProgressBar.visibility = View.VISIBLE
        detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
            val result = inboxViewModel.translate(comment)
            if(result is Either.Right) {
                val translation  = result.value
                if(translation.success) {
                    holder.translationInfo.text = String.format(
                        detailsFragment.getString(StyleIds.translationInfo),
                        translation.originLanguage, translation.destinationLanguage)
                    holder.translationText.text = translation.translation
                    holder.translationInclude.root.visibility = View.VISIBLE
                }
                holder.moreActionsButton.visibility = View.VISIBLE
                holder.moreActionsProgressBar.visibility = View.INVISIBLE
            } else if(result is Either.Left) {
                holder.moreActionsButton.visibility = View.VISIBLE
                holder.moreActionsProgressBar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Inline translation for context rows. The translate link is hidden and a progress view
     * appears, which is hidden as soon as any result arrives. A successful translation fills the
     * included translation view. A Left result or success false brings the translate link back, so
     * the user can try again.
     */
    private fun translateItem(holder: ContextItemViewHolder, item: EngagementItem) {
        holder.contextTranslateItem.visibility = View.GONE
        holder.translationProgress.visibility = View.VISIBLE
        detailsFragment.viewLifecycleOwner.lifecycleScope.launch {
            val result = inboxViewModel.translate(item)
            holder.translationProgress.visibility = View.GONE
            if(result is Either.Right) {
                val translation  = result.value
                if(translation.success) {
                    holder.translationView.translationText.text = String.format(
                        detailsFragment.getString(StyleIds.translationInfo),
                        translation.originLanguage, translation.destinationLanguage)
                    holder.translationView.translationBody.text = translation.translation
                    holder.translationView.root.visibility = View.VISIBLE
                } else {
                    holder.contextTranslateItem.visibility = View.VISIBLE
                }
            } else if(result is Either.Left) {
                holder.contextTranslateItem.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The cast holds because only context rows wire their translate link to this method.
     */
    private fun onTranslateRowClicked(  holder: RecyclerView.ViewHolder, item: EngagementItem) {
        val comment = holder as ContextItemViewHolder
        translateItem(comment,item)
    }

    /**
     * The id is the hash of platformPostId, so items with the same post id get the same id, and
     * different ids can collide when their hash codes match.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).platformPostId.hashCode().toLong()
    }

    /**
     * Binding happens in two steps. The first if/else chain handles context, loading and
     * empty-state holders. The separate check further down then sets up the active row's controls.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if(holder is ContextItemViewHolder) {
            holder.bindItem(activeEngagementItem, item, detailsFragment)
            // Nesting level: 1 = top level, 2 = reply, 3 = reply to a reply
            var pos = if(activeEngagementItem.isMessageType || item.platformPostId == item.parentPostId) {
                1
            } else {
                if(item.parentPostId == item.rootPostId) 2
                else 3
            }
            // A nested row whose parent is not the active item moves up one level. For example, a
            // reply to a reply (level 3) whose parent is another row drops to 2, and a level-2
            // reply whose root is not the active item drops to 1.
            if(activeEngagementItem.platformPostId != item.parentPostId && pos > 1) pos--

            holder.cardView.setCardBackgroundColor(
                if (activeEngagementItem.isMessageType && !item.creator.isMe) {
                    // Messages from other people get the alternate background. Own messages and
                    // all non-message rows get the default background.
                    UiUtils.resolveThemeAttr(
                        recyclerView.context,
                        ThemeColors.alternateBackground)
                } else {
                    UiUtils.resolveThemeAttr(
                        recyclerView.context,
                        ThemeColors.defaultBackground)
                })

            // density converts the dp margins below into pixels.
            val scale = holder.itemView.context.resources.displayMetrics.density
            val layoutParams =
                holder.cardView.layoutParams as ViewGroup.MarginLayoutParams
            // For example, at density 2.0, level 1 gives 48px, level 2 gives 64px and level 3
            // gives 96px. Any other value falls back to 24dp.
            layoutParams.leftMargin = (when(pos) {
                1 -> 24f * scale
                2 -> 32f * scale
                3 -> 48f * scale
                else -> {24f* scale}
            }).toInt()

            // Only the last row gets a 32dp bottom margin and only the first row gets a 32dp top
            // margin, which adds space at both ends of the list.
            if (position + 1 == itemCount) {
                val layoutParamsLast = holder.cardView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParamsLast.bottomMargin = (32 * scale).toInt()
            }
            if (position == 0) {
                val layoutParamsFirst = holder.cardView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParamsFirst.topMargin = (32 * scale).toInt()
            }

            holder.reactionsView.setIconBackgroundColor(
                UiUtils.resolveThemeAttr(
                    holder.itemView.context,
                    ThemeColors.defaultBackground
                )
            )
            holder.bindTags(item,tags)

            // Both markers are reset first because holders are reused. A pending non-message item
            // with an empty platformPostId shows the loading indicator; one with a post id shows
            // the status icon.
            holder.contextPrelimLoadingIndicator.visibility = View.INVISIBLE
            holder.contextPrelimStatusIcon.visibility =View.INVISIBLE
            if(item.status.isPending && !item.isMessageType) {
                if(item.platformPostId.isEmpty()) {
                    holder.contextPrelimLoadingIndicator.visibility = View.VISIBLE
                } else {
                    holder.contextPrelimStatusIcon.visibility = View.VISIBLE
                }
            }
            // Deleted items are drawn at half opacity.
            holder.cardView.alpha = if(item.status.isDeleted) 0.5f else 1f
            // Clears any inline translation left from an earlier bind, so a reused holder does not
            // show another item's translation.
            holder.translationView.translationText.text = ""
            holder.translationView.root.visibility = View.GONE

            // Message rows hide the header, the avatar and all four status icons. The sentiment
            // selector appears only on your own messages and dummyEnd only on other people's. The
            // translate link appears only when the content is non-empty.
            if(item.isMessageType ) {
                holder.headerView.visibility = View.GONE

                holder.deletedIcon.visibility = View.GONE
                holder.flaggedIcon.visibility = View.GONE
                holder.hiddenIcon.visibility = View.GONE
                holder.resolvedIcon.visibility = View.GONE
                holder.sentimentSelector.visibility = if(item.creator.isMe)  View.VISIBLE else View.GONE
                holder.dummyEnd.visibility = if(item.creator.isMe) View.GONE  else  View.VISIBLE
                holder.contextTranslateItem.visibility = if(item.content.isNotEmpty()) View.VISIBLE else View.GONE
                holder.contextTranslateItem.setOnClickListener {
                    onTranslateRowClicked(holder,item)
                }
                holder.avatarView.visibility = View.GONE

            } else {
                // Non-message rows show the header and avatar and never offer inline translation.
                holder.headerView.visibility = View.VISIBLE
                holder.contextTranslateItem.visibility = View.GONE
                holder.avatarView.visibility = View.VISIBLE
            }
        } else if(holder is LoadingViewHolder) {
            // The next_items row follows contextModel.isSending and any other loading row follows
            // isLoading. The prompt text is the messages or the items variant, depending on
            // whether the active item is a message.
            val loadingModel: LiveData<Boolean>
            val prompt: String
            if(item.platformPostId == "next_items") {
                loadingModel = contextModel.isSending
                prompt = if(activeEngagementItem.isMessageType) holder.binding.root.context.getString(
                    StyleIds.nextMessages) else holder.binding.root.context.getString(StyleIds.nextItems)
            } else {
                loadingModel = contextModel.isLoading
                prompt = if(activeEngagementItem.isMessageType) holder.binding.root.context.getString(
                    StyleIds.previousMessages) else holder.binding.root.context.getString(StyleIds.previousItems)
            }

            // Detaches the observer from this holder's previous bind before attaching a new one,
            // so a reused holder is driven by one LiveData only. The observer is tied to
            // detailsFragment as its lifecycle owner.
            loadingObservers.remove(holder)?.let { (oldModel, oldObserver) -> oldModel.removeObserver(oldObserver) }
            val loadingObserver = Observer<Boolean> { isLoading ->
                holder.setLoading(isLoading)
            }
            loadingObservers[holder] = loadingModel to loadingObserver
            loadingModel.observe(detailsFragment, loadingObserver)
            holder.binding.translationText.text = prompt
            holder.binding.translationText.setOnClickListener {
                onLoadMoreClicked(holder,item)}
        } else if(holder is EmptyStateViewHolder) {
            // The second argument is -120dp converted to pixels with the display's current
            // density. The reload listener must already be assigned.
            holder.setEmptyState(408, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -120.0f,
                holder.binding.root.resources.displayMetrics
            ).toInt(), reloadClickListener)
        }

        // Active row setup: the content click opens the owner selector, and tags and the alternate
        // icon background are applied. Resolve, like and flag states are set from the item, with
        // like counting as on when reaction is non-empty.
        if(holder is ActiveContextItemViewHolder) {
            holder.bindItem(activeEngagementItem, item, detailsFragment) {
                renderItemContent(holder, item)
            }
            holder.bindTags(item, tags)

            holder.reactionsView.setIconBackgroundColor(
                UiUtils.resolveThemeAttr(
                    holder.binding.root.context,
                    ThemeColors.alternateBackground))

            holder.setResolveState(item.status.isResolved)
            holder.setLikeState(item.primaryProfile.reaction.isNotEmpty())
            holder.setFlagState(item.status.isFlagged)
            // Facebook items use their own like label. The chosen resource is kept on the holder
            // so other code can read the label later.
            if (item.platform == SocialMediaPlatform.FB) {
                holder.likeLabelRes = StringIds.facebookLike
            } else {
                holder.likeLabelRes = StringIds.like
            }
            holder.likeButton.text =  holder.binding.root.context.getString(holder.likeLabelRes)
            holder.moreActionsButton.setOnClickListener {
                onMoreClicked(item, holder)
            }

            // Deleted items are dimmed here through innerLayout rather than the card.
            holder.innerLayout.alpha = if(item.status.isDeleted) 0.5f else 1f

            // The like button is live only when the item allows like, the primary profile has an
            // access token and the item is not a message. Otherwise the button is hidden and
            // likedIcon shows whether a reaction already exists.
            if (item.actions["like"] == true && item.primaryProfile.accessToken && !item.isMessageType) {
                holder.likedIcon.visibility = View.GONE
                holder.likeButton.setOnClickListener {
                    onLikeClicked(holder, item)
                }
            } else {
                holder.likedIcon.visibility =
                    if(item.primaryProfile.reaction.isNotEmpty()) View.VISIBLE else View.GONE
                holder.likeButton.visibility = View.GONE
            }

            // Resolve and flag are always wired. Each handler starts from the holder's current
            // state, not from the item.
            holder.resolveButton.setOnClickListener {
                onPinClicked(holder,item)
            }

            holder.flagButton.setOnClickListener {
                onBookmarkClicked(holder, item)
            }
        }
    }

    /**
     * Code 0 gives a context row, 2 a loading row and 3 the empty state. Every other code,
     * including 1, gives the active-item row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContextItemViewHolder(binding)
            }
            2 -> {
                val binding = ActionBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding)
            }
            3 -> {
                val binding = EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyStateViewHolder(binding)
            }
            else -> {
                val binding = FeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActiveContextItemViewHolder(binding)
            }
        }
    }

    /**
     * Returns -1 when the list is empty.
     */
    fun lastPosition() = itemCount - 1

    /**
     * For a message thread this is the last index, or 0 when the list is empty. Otherwise it
     * returns the first index whose platformPostId matches the active item, and 0 when no row
     * matches.
     */
    public fun findActivePosition():Int {
        if(activeEngagementItem.isMessageType) return if(itemCount > 0) itemCount-1 else 0

        for ((index, item) in currentList.withIndex()) {
            if (item.platformPostId == activeEngagementItem.platformPostId) {
                return index
            }
        }
        return 0
    }

}
