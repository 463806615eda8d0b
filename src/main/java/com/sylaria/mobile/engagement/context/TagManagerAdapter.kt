/*
 * Lists tags as toggleable rows, or a single empty-state row when there are none. Checked state
 * comes from setTags, a mutable list of tag ids that the caller supplies and that setTagSelected
 * edits in place, so the caller and the adapter share the same list. A tap does not change that
 * list. Instead, it asks the manager fragment to toggle the tag, hides the check icon and fades in
 * a loading indicator, which stays visible until the row is rebound and setChecked hides it.
 */
package com.sylaria.mobile.engagement.context

import app.resources.EmptyStateStrings
import emptystate.EmptyStateViewHolder
import common.EmptyStateBinding
import app.theme2.ThemeColors
import app.theme2.fadeIn
import app.theme2.UiUtils.resolveThemeAttr as getThemeColor
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.engagement.binding.ProgressCardBinding
import com.sylaria.mobile.core.model.Tag

internal class TagManagerAdapter(
    private var tagList: List<Tag>,
    private val setTags: MutableList<Int>,
    private val manager: TagManagerFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val tmViewType = 1
        const val emptyViewType = 2
    }

    /**
     * Duplicates are not prevented: adding an id twice and removing it once leaves one copy, so
     * the tag still shows as checked. remove takes the value and deletes only its first
     * occurrence.
     */
    fun setTagSelected(tagId: Int, set: Boolean) {
        if (set) {
            setTags.add(tagId)
        } else {
            setTags.remove(tagId)
        }
    }

    /**
     * Passed only to the empty-state row's bind; tag rows ignore it.
     */
    var itemClickListener: View.OnClickListener? = null

    /**
     * Scans the list linearly and returns the first index with a matching id, or -1 when the id is
     * absent or the list is empty. With a non-empty list, the index equals the adapter position.
     */
    fun indexOfTag(tagId: Int): Int {
        for (i in tagList.withIndex()) {
            if (i.value.id == tagId) {
                return i.index
            }
        }
        return -1
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter.
     */
    fun setTags(tags: List<Tag>) {
        this.tagList = tags
    }

    /**
     * An empty list still yields one row, for the empty-state view.
     */
    override fun getItemCount(): Int {
        return if (tagList.isNotEmpty()) {
            tagList.size
        } else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (tagList.isNotEmpty()) tmViewType else emptyViewType
    }

    override fun onBindViewHolder(
        holderGeneric: RecyclerView.ViewHolder, position: Int
    ) {
        if (holderGeneric is TagViewHolder) {
            val tag = tagList[position]

            holderGeneric.nameView.text = tag.label
            holderGeneric.binding.root.setOnClickListener {
                // Requests the opposite of the current state: an id already in setTags asks to
                // uncheck, otherwise to check. The membership test runs at click time, not at bind
                // time.
                manager.onTagClicked(tag.id, setTags.contains(tag.id).not())
                // An unchecked row's icon is already hidden, so only a checked row needs hiding to
                // show that a change is pending.
                if (holderGeneric.isChecked) {
                    holderGeneric.checkedIconView.visibility = View.GONE
                }
                // Shows progress while the manager handles the toggle; setChecked on the next bind
                // hides it again.
                holderGeneric.loadingIndicator.run {
                    fadeIn(duration = 300L, delay = 500L)
                }
            }
            // Applied on every bind so that a recycled holder never keeps a previous tag's state.
            holderGeneric.setChecked(setTags.contains(tag.id))
        } else if (holderGeneric is EmptyStateViewHolder) {
            val metrics = holderGeneric.binding.root.resources.displayMetrics
            val heightInDp = 16f
            // Converts a 16 dp height to pixels for the current screen; at a density of 2.0 that
            // is 32 px, and toInt truncates any fraction.
            val heightInPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightInDp,
                metrics
            ).toInt()

            val emptyStateTitle = holderGeneric.context
                .getString(EmptyStateStrings.emptyTitle)
            val emptyStateDescription = holderGeneric.context
                .getString(EmptyStateStrings.emptySubtitle)
            holderGeneric.bind(
                emptyStateTitle,
                emptyStateDescription,
                heightInPx,
                itemClickListener
            )
            holderGeneric.setVisible(true)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than tmViewType gets an empty-state holder; attachToParent is false
        // because the RecyclerView adds the row itself.
        return if (viewType == tmViewType) {
            val view = ProgressCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            TagViewHolder(view)
        } else {
            val emptyView = EmptyStateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            EmptyStateViewHolder(
                emptyView
            )
        }

    }

    inner class TagViewHolder(tagManagerItemViewBinding: ProgressCardBinding)
        : RecyclerView.ViewHolder(tagManagerItemViewBinding.root) {

        val binding = tagManagerItemViewBinding

        val nameView = binding.tagItemName
        private val iconView = binding.tagItemIcon
        private val layout = binding.tagItemLayout
        val checkedIconView = binding.tagItemCheckedIcon
        val loadingIndicator = binding.tagItemLoadingIndicator
        /**
         * Mirrors the last setChecked value so the click listener can read it through isChecked.
         */
        private var checked = false

        val isChecked get() =  checked

        /**
         * Sets the name, icon, progress tint and background to either the selected or the default
         * theme colors. It always hides the loading indicator, which ends any progress a click
         * started.
         */
        fun setChecked(set: Boolean) {
            if (set) {
                checkedIconView.visibility = View.VISIBLE
                nameView.setTextColor(getThemeColor(binding.root.context, ThemeColors.contentSelected))
                iconView.setTextColor(getThemeColor(binding.root.context, ThemeColors.contentSelected))
                loadingIndicator.indeterminateTintList = ColorStateList.valueOf(getThemeColor(binding.root.context, ThemeColors.contentSelected))
                layout.setBackgroundColor(getThemeColor(binding.root.context, ThemeColors.backgroundSelected))
            } else {
                checkedIconView.visibility = View.GONE
                nameView.setTextColor(getThemeColor(binding.root.context, ThemeColors.textPrimary))
                iconView.setTextColor(getThemeColor(binding.root.context, ThemeColors.contentSecondary))
                loadingIndicator.indeterminateTintList = ColorStateList.valueOf(getThemeColor(binding.root.context, ThemeColors.contentSecondary))
                layout.setBackgroundColor(getThemeColor(binding.root.context, ThemeColors.backgroundDefault))
            }
            loadingIndicator.visibility = View.GONE
            checked = set
        }
    }
}
