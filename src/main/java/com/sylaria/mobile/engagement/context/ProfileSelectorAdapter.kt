/*
 * Shows a list of profiles as selectable rows, or a single empty-state row when the list is empty,
 * and reports a tap on an unselected row to the selector through applySettings(false, profile).
 * Row styling depends on two adapter-level values, selectedProfile and isDisabled, which
 * onBindViewHolder reads on every bind. setSelectedProfile and setSelectionEnabled change these
 * values and rebind all rows. setProfiles and setSelectedProfileSilently change state without
 * notifying, so the caller must trigger a refresh. For each profile row, the holder applies the
 * disabled state first and then, only when the row is enabled, the highlight.
 */
package com.sylaria.mobile.engagement.context

import app.resources.EmptyStateStrings
import emptystate.EmptyStateViewHolder
import app.theme2.SurfaceComponent
import app.theme2.ThemeColors
import app.theme2.UiUtils.resolveThemeAttr as getThemeColor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.engagement.binding.ComposeRowBinding
import app.ui.components.ClickableLabel
import com.sylaria.mobile.core.model.Profile
import common.EmptyStateBinding

class ProfileSelectorAdapter(
    private var profileList: List<Profile>,
    val selector: ReplySettingsSelector
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View types are chosen per list, not per position: with three profiles every row is
     * profileViewType, and with none the single row is emptyViewType.
     */
    companion object {
        const val profileViewType = 1
        const val emptyViewType = 2
    }

    /**
     * Assigned when the adapter is attached; being lateinit, reading it before
     * onAttachedToRecyclerView throws.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Replaces the list without any notify call, so rows keep their old bindings until the caller
     * notifies the adapter.
     */
    fun setProfiles(profiles: List<Profile>) {
        this.profileList = profiles
    }

    /**
     * An empty list still yields one row, which holds the empty-state view; otherwise there is one
     * row per profile.
     */
    override fun getItemCount(): Int {
        return if (profileList.isNotEmpty()) {
            profileList.size
        } else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (profileList.isNotEmpty()) profileViewType else emptyViewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holderGeneric: RecyclerView.ViewHolder, position: Int) {
        if (holderGeneric is ProfileViewHolder) {
            // Reached only with a non-empty list, because profile holders are created only for
            // profileViewType, so position always falls within profileList.
            val profile = profileList[position]
            // The holder keeps the profile so that its click listener can pass it to the selector.
            holderGeneric.setProfile(profile)
            holderGeneric.nameView.text = profile.name
            holderGeneric.avatarView.apply {
                // The composition lives until the view tree's lifecycle is destroyed rather than
                // being dropped on detach, and each rebind replaces the content with the new
                // profile's avatar.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SurfaceComponent {
                        ClickableLabel(
                            profile.initials,
                            profile.imgUrl,
                            size = 26.dp
                        )
                    }
                }
            }

            // Order matters: setChecked(false) restores the default text and background colors, so
            // the highlight must be applied after it. While disabled, the highlight is skipped and
            // the row stays greyed out with no click listener.
            holderGeneric.setChecked(isDisabled)
            if (!isDisabled) {
                // Only the row whose profile equals selectedProfile is highlighted; with a null
                // selection no row is.
                holderGeneric.setHighlighted(profile == selectedProfile)
            }
        } else if (holderGeneric is EmptyStateViewHolder) {
            val emptyStateTitle = holderGeneric.context
                .getString(EmptyStateStrings.emptyTitle)
            val emptyStateDescription = holderGeneric.context
                .getString(EmptyStateStrings.emptySubtitle)
            holderGeneric.bind(
                emptyStateTitle,
                emptyStateDescription,
            )
            holderGeneric.setVisible(true)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than profileViewType gets an empty-state holder; attachToParent is
        // false because the RecyclerView adds the row itself.
        return if (viewType == profileViewType) {
            val view = ComposeRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ProfileViewHolder(view)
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

    /**
     * Declared inner so that the click listener can reach the adapter's selector.
     */
    inner class ProfileViewHolder(
        private val viewBinding: ComposeRowBinding,
        private var profile: Profile? = null
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Holds the last value passed to setHighlighted, which setChecked(false) reuses to restore
         * the highlight state.
         */
        private var highlighted = false
        private var checked = false

        val nameView: TextView = viewBinding.profileItemName
        val avatarView: ComposeView = viewBinding.profileAvatar
        private val checkedView: TextView = viewBinding.profileItemChecked
        private val layout: ConstraintLayout = viewBinding.profileLayout
        private val rootView: ConstraintLayout = viewBinding.root

        fun setProfile(profile: Profile?) {
            this.profile = profile
        }

        /**
         * A highlighted row shows the check mark in selected colors and loses its click listener,
         * so tapping the current selection does nothing. An unhighlighted row gets a listener that
         * sends its profile to the selector, or does nothing if no profile was set.
         */
        fun setHighlighted(set: Boolean) {
            if (set) {
                checkedView.visibility = View.VISIBLE
                nameView.setTextColor(getThemeColor(rootView.context, ThemeColors.contentSelected))
                layout.setBackgroundColor(getThemeColor(rootView.context, ThemeColors.backgroundSelected))

                rootView.setOnClickListener(null)
            } else {
                checkedView.visibility = View.GONE
                nameView.setTextColor(getThemeColor(rootView.context, ThemeColors.textPrimary))
                layout.setBackgroundColor(getThemeColor(rootView.context, ThemeColors.backgroundDefault))

                rootView.setOnClickListener {
                    selector.applySettings(
                        false,
                        profile ?: return@setOnClickListener
                    )
                }
            }
            highlighted = set
        }

        /**
         * Passing true greys the row out: the name drops to 60% opacity and the avatar to 30%, the
         * check mark is hidden, disabled colors apply, and the click listener is removed. Passing
         * false restores full opacity and reapplies the last highlight, but then overwrites the
         * colors with the defaults, which is why onBindViewHolder calls setHighlighted afterwards.
         */
        fun setChecked(setChecked: Boolean) {
            if (setChecked == true) {
                rootView.setOnClickListener(null)
                checkedView.setVisibility(View.GONE)
                nameView.setTextColor(getThemeColor(rootView.context, ThemeColors.textDisabled))
                nameView.setAlpha(0.6f)
                avatarView.setAlpha(0.3f)
                layout.setBackgroundColor(getThemeColor(rootView.context, ThemeColors.backgroundDisabled))
            } else {
                nameView.alpha = 1f
                avatarView.alpha = 1f
                setHighlighted(highlighted)
                nameView.setTextColor(getThemeColor(rootView.context, ThemeColors.textPrimary))
                layout.setBackgroundColor(getThemeColor(rootView.context, ThemeColors.backgroundDefault))
            }
            checked = setChecked
        }
    }

    private var selectedProfile: Profile? = null
    fun setSelectedProfile(profile: Profile?) {
        selectedProfile = profile
        notifyDataSetChanged()
    }

    /**
     * Same as setSelectedProfile but without rebinding, so rows show the new selection only after
     * their next bind.
     */
    fun setSelectedProfileSilently(profile: Profile?) {
        selectedProfile = profile
    }

    /**
     * Starts false, so rows are enabled until setSelectionEnabled(false) is called.
     */
    private var isDisabled = false
    /**
     * Rows are drawn disabled while selection is not enabled; every row is rebound.
     */
    fun setSelectionEnabled(enabled: Boolean) {
        isDisabled = !enabled
        notifyDataSetChanged()
    }
}
