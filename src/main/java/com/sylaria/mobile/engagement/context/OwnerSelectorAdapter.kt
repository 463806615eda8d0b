/*
 * Lists team members for choosing an owner and highlights the active one, or shows a single
 * empty-state row when the list is empty. The constructor stores the list, the active id and the
 * OwnerSelectorFragment, and builds one click listener that is handed to inactive rows. A tap
 * reads the owner id from the row's tag and passes it to selector.selectOwner. The outcome comes
 * back through updateActiveOwner, which moves the highlight, refreshes the affected rows and
 * clears changePending.
 */
package com.sylaria.mobile.engagement.context

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.DrawableResourceIds
import com.sylaria.mobile.engagement.StyleIds
import app.ui.components.ClickableLabel
import app.engagement.binding.ProgressRowBinding
import common.EmptyStateBinding
import app.resources.EmptyStateStrings
import emptystate.EmptyStateViewHolder
import androidx.compose.ui.unit.Dp as h_2
import app.theme2.SurfaceComponent
import app.theme2.ThemeColors
import app.theme2.fadeIn
import app.theme2.UiUtils.resolveThemeAttr

class OwnerSelectorAdapter(ownerList: List<TeamMember>, activeId: Int, selector: OwnerSelectorFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val selector: OwnerSelectorFragment
    private val itemClickListener: View.OnClickListener
    var changePending = false
    var owners: List<TeamMember>
    /**
     * Holds the active owner's id, not a list position. Id 0 is the "no owner" entry.
     */
    private var activeOwner = 0
    private var recyclerView: RecyclerView? = null
    private var onItemClickListener: View.OnClickListener? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * On success with a different id, the new id is stored and one pass finds the rows of both the
     * old and new owners, so both are redrawn. For example, with owner ids [0, 5, 9], active 5 and
     * a call of (9, true), oldIndex becomes 1 and newIndex becomes 2.
     */
    fun updateActiveOwner(newOwner: Int?, success: Boolean) {
        var newIndex = -1
        var oldIndex = -1
        // A null newOwner never equals the Int activeOwner, so (null, true) takes this branch and
        // selects id 0.
        if (success && newOwner != activeOwner) {
            val oldOwner = activeOwner
            activeOwner = newOwner ?: 0
            var i = 0
            for (owner in owners) {
                if (owner.getId() == oldOwner) {
                    oldIndex = i
                } else if (owner.getId() == activeOwner) {
                    newIndex = i
                }
                i++
            }
            notifyItemChanged(oldIndex)
            notifyItemChanged(newIndex)
            changePending = false
            return
        }
        // Failed or unchanged update: only the requested owner's row is refreshed.
        var i = 0
        for (owner in owners) {
            if (newOwner != null && owner.getId() == newOwner) {
                newIndex = i
                break
            }
            ++i
        }
        // Rebinding this row runs setActive again, which hides its loading indicator and restores
        // its unchanged look.
        notifyItemChanged(newIndex)
        changePending = false
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item, so the empty-state row has a position to bind.
        return if (!owners.isEmpty()) owners.size else 1
    }

    override fun getItemId(pos: Int): Long {
        return owners.get(pos).getId().toLong()
    }

    override fun getItemViewType(pos: Int): Int {
        return if (owners.isEmpty()) TYPE_EMPTY_STATE else TYPE_OWNER
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is OwnerItemViewHolder) {
            val owner = owners.get(pos)
            // The owner id stored as the tag is what onItemClicked reads back when the row is
            // tapped.
            holder.binding.root.tag = owner.getId()
            // Keeps each row's composition until the view tree's lifecycle is destroyed, instead
            // of disposing it when the view is detached.
            holder.avatarView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            holder.avatarView.setContent {
                SurfaceComponent {
                    // Id 0 gets no initials and the default avatar drawable in place of an image
                    // URL.
                    ClickableLabel(
                        if (owner.getId() != 0) owner.getInitials() else "",
                        if (owner.getId() != 0) owner.getImgUrl() else holder.avatarView.context.resourceUri(
                            DrawableResourceIds.defaultAvatar),
                        size = h_2(26f))
                }
            }
            if (owner.getId() != 0) holder.nameView.text = owner.getName() else holder.nameView.text =
                selector.getString(StyleIds.noOwnerName)
            holder.setActive(activeOwner == owner.getId())
        } else {
            val vh = holder as EmptyStateViewHolder
            val offsetInPixels =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -120f, vh.binding.getRoot().getResources().getDisplayMetrics())
                    .toInt()
            vh.bind(vh.context.getString(EmptyStateStrings.emptyTitle), vh.context.getString(EmptyStateStrings.emptySubtitle), offsetInPixels, onItemClickListener)
            vh.setVisible(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Chooses the holder from the list's contents rather than viewType. This agrees with
        // getItemViewType because both test isEmpty.
        return if (!owners.isEmpty()) OwnerItemViewHolder(
            ProgressRowBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)) else EmptyStateViewHolder(EmptyStateBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))
    }

    inner class OwnerItemViewHolder(ownerItemViewBinding: ProgressRowBinding) : RecyclerView.ViewHolder(ownerItemViewBinding.root) {
        val binding: ProgressRowBinding
        val nameView: TextView
        val avatarView: ComposeView
        val itemLayout: ConstraintLayout
        private val checkedIcon: TextView
        private val loadingIndicator: ProgressBar
        private var active = false
        /**
         * The active row shows the check mark and selected colors and has its click listener
         * removed, so tapping the current owner does nothing. Other rows get the shared listener.
         */
        fun setActive(newActive: Boolean) {
            if (newActive) {
                checkedIcon.visibility = View.VISIBLE
                nameView.setTextColor(resolveThemeAttr(binding.root.getContext(), ThemeColors.selectedTextColor))
                itemLayout.setBackgroundColor(resolveThemeAttr(binding.root.getContext(), ThemeColors.selectedBackgroundColor))
                binding.root.setOnClickListener(null)
            } else {
                checkedIcon.visibility = View.GONE
                nameView.setTextColor(resolveThemeAttr(binding.root.getContext(), ThemeColors.textColor))
                itemLayout.setBackgroundColor(resolveThemeAttr(binding.root.getContext(), ThemeColors.backgroundColor))
                binding.root.setOnClickListener(itemClickListener)
                loadingIndicator.fadeIn(600L, 1000L)
            }
            loadingIndicator.visibility = View.GONE
            active = newActive
        }

        init {
            binding = ownerItemViewBinding
            nameView = ownerItemViewBinding.ownerName
            avatarView = ownerItemViewBinding.ownerAvatar
            itemLayout = ownerItemViewBinding.ownerItemLayout
            checkedIcon = ownerItemViewBinding.ownerCheckedIcon
            loadingIndicator = ownerItemViewBinding.ownerLoadingIndicator
        }
    }

    // This is called by the listeners on the owner items.
    private fun onItemClicked(view: View) {
        // A row whose tag is null is ignored, so only rows bound with an owner id trigger a
        // selection.
        val ownerId = view.tag as Int?
        if (ownerId != null) selector.selectOwner(ownerId)
    }

    companion object {
        private const val TYPE_OWNER = 1
        private const val TYPE_EMPTY_STATE = 2
    }

    init {
        owners = ownerList
        activeOwner = activeId
        this.selector = selector

        // Set the click listener for the recycler view items.
        itemClickListener = View.OnClickListener { view: View -> onItemClicked(view) }
    }
}
