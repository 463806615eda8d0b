/*
 * Binds one active context item's feed layout into the shared comment holder and drives its three
 * action buttons. The constructor binding supplies every view that the overridden properties
 * expose, plus the flag, like and resolve buttons, each paired with a progress bar. setFlagState,
 * setLikeState and setResolveState recolor a button for on or off, hide its progress bar, reset
 * its label and record the state, which isFlagging, isLiking and isResolving then report.
 * likeLabelRes is read only inside setLikeState, so it must be assigned before that call to show.
 */
package com.sylaria.mobile.engagement.context

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylaria.mobile.components.thumbnail.ThumbnailView
import com.sylaria.mobile.engagement.views.AttachmentView
import com.sylaria.mobile.engagement.views.ReactionsView
import com.sylaria.mobile.engagement.views.SentimentSelector
import com.google.android.flexbox.FlexboxLayout
import app.engagement.binding.FeedItemBinding
import app.engagement.binding.HeaderBinding
import app.engagement.binding.SummaryBinding
import app.theme2.ColorResources
import app.theme2.StringIds as StringResources
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr as resolveThemeColor

/**
 * Encapsulated [CommentViewHolder] for active context items.
 */
class ActiveContextItemViewHolder(
    contextItemActiveBinding: FeedItemBinding,
) : CommentViewHolder(contextItemActiveBinding) {

    /**
     * The constructor binding is kept so the view properties below, and code outside this holder,
     * can reach its children.
     */
    val binding: FeedItemBinding = contextItemActiveBinding

    /**
     * Each override hands the matching child of this layout to the base holder. They are read once
     * at construction, so the binding must already be inflated.
     */
    override val avatarView: ComposeView = binding.contextOwnerAvatar
    override val messageView: TextView = binding.commentText
    override val cardView: CardView = binding.contextCard
    override val nameView: TextView = binding.commentCreator
    override val timeView: TextView = binding.creationTime
    override val deletedIcon: TextView = binding.contextDeletedIcon
    override val flaggedIcon: TextView = binding.contextFlaggedIcon
    override val hiddenIcon: TextView = binding.contextHiddenIcon
    override val innerLayout: ConstraintLayout = binding.innerContextLayout
    override val likedIcon: TextView = binding.contextLikedIcon
    override val photoAttachment: ThumbnailView = binding.photoAttachmentView
    override val reactionsView: ReactionsView = binding.reactionView
    override val recommendationInclude: HeaderBinding = binding.contextRecommendationInclude
    override val resolvedIcon: TextView = binding.contextResolvedIcon
    override val sentimentSelector: SentimentSelector = binding.contextSentimentSelector
    override val shareAttachment: AttachmentView = binding.contextShareAttachment
    override val tagFlexbox: FlexboxLayout = binding.tagFlexbox

    /**
     * Each action button has its own progress bar, and the state setters below always leave that
     * bar INVISIBLE.
     */
    val flagButton: Button = binding.flagButton
    val flagProgressBar: ProgressBar = binding.flagProgressBar
    val likeButton: Button = binding.likeButton
    val likeProgressBar: ProgressBar = binding.likeProgressBar
    val moreActionsButton: Button = binding.moreActionsButton
    val moreActionsProgressBar: ProgressBar = binding.moreActionsProgressBar
    val resolveButton: Button = binding.resolveButton
    val resolveProgressBar: ProgressBar = binding.resolveProgressBar

    /**
     * Translation includes.
     */
    val translationInclude: SummaryBinding = binding.translationInclude

    /**
     * Shortcut accessors into [translationInclude].
     */
    val translationInfo: TextView = translationInclude.translationInfo
    val translationText: TextView = translationInclude.translation

    /**
     * Holds the last value passed to the matching state setter. It is false until a setter runs
     * and changes only through those setters.
     */
    private var flagging: Boolean = false
    private var liking: Boolean = false
    private var resolving: Boolean = false

    /**
     * This is the like button's label resource. It defaults to the like label, and nothing but
     * setLikeState reads it, so a new value appears only on that method's next call.
     */
    var likeLabelRes: Int = StringResources.likeLabel

    val isFlagging get() = flagging

    val isLiking get() = liking

    val isResolving get() = resolving

    /**
     * With value true, the text uses the active foreground and the background is filled with the
     * accent color. With false, the accent moves to the text and the background uses the inactive
     * color. The progress bar tint always follows the text color.
     */
    fun setFlagState(value: Boolean) {
        if (value) {
            flagButton.setTextColor(flagButton.context.getColor(ColorResources.activeForeground))
            // SRC mode keeps only the filter color and discards the drawable's own colors and
            // alpha, so the background becomes a solid fill rather than a tint.
            flagButton.background.setColorFilter(
                flagButton.context.resolveThemeColor(ThemeColors.accentColor),
                PorterDuff.Mode.SRC
            )
            flagProgressBar.indeterminateTintList = ColorStateList.valueOf(
                flagButton.context.getColor(ColorResources.activeForeground)
            )
        } else {
            flagButton.setTextColor(flagButton.context.resolveThemeColor(ThemeColors.accentColor))
            flagButton.background.setColorFilter(
                flagButton.context.resolveThemeColor(ThemeColors.inactiveBackground),
                PorterDuff.Mode.SRC
            )
            flagProgressBar.indeterminateTintList = ColorStateList.valueOf(
                flagButton.context.resolveThemeColor(ThemeColors.accentColor)
            )
        }
        // This runs in both branches, so any state change hides the spinner and resets the label
        // text.
        flagProgressBar.visibility = View.INVISIBLE
        flagButton.text = flagButton.context.getString(StringResources.flagLabel)
        // The flag is stored after the view updates, so isFlagging matches what is now drawn.
        flagging = value
    }

    /**
     * This uses the same scheme as setFlagState, but the label comes from likeLabelRes. For
     * example, assigning another string resource to likeLabelRes and then calling
     * setLikeState(true) shows that text.
     */
    fun setLikeState(value: Boolean) {
        if (value) {
            likeButton.setTextColor(likeButton.context.getColor(ColorResources.activeForeground))
            likeButton.background.setColorFilter(
                likeButton.context.resolveThemeColor(ThemeColors.accentColor),
                PorterDuff.Mode.SRC
            )
            likeProgressBar.indeterminateTintList = ColorStateList.valueOf(
                likeButton.context.getColor(ColorResources.activeForeground)
            )
        } else {
            likeButton.setTextColor(likeButton.context.resolveThemeColor(ThemeColors.accentColor))
            likeButton.background.setColorFilter(
                likeButton.context.resolveThemeColor(ThemeColors.inactiveBackground),
                PorterDuff.Mode.SRC
            )
            likeProgressBar.indeterminateTintList = ColorStateList.valueOf(
                likeButton.context.resolveThemeColor(ThemeColors.accentColor)
            )
        }
        likeProgressBar.visibility = View.INVISIBLE
        likeButton.text = likeButton.context.getString(likeLabelRes)
        liking = value
    }

    /**
     * Only the on state differs from the other setters: it fills the background with the resolved
     * background color instead of the accent color.
     */
    fun setResolveState(value: Boolean) {
        if (value) {
            resolveButton.setTextColor(resolveButton.context.getColor(ColorResources.activeForeground))
            resolveButton.background.setColorFilter(
                resolveButton.context.getColor(ColorResources.resolvedBackground),
                PorterDuff.Mode.SRC
            )
            resolveProgressBar.indeterminateTintList = ColorStateList.valueOf(
                likeButton.context.getColor(ColorResources.activeForeground)
            )
        } else {
            resolveButton.setTextColor(resolveButton.context.resolveThemeColor(ThemeColors.accentColor))
            resolveButton.background.setColorFilter(
                resolveButton.context.resolveThemeColor(ThemeColors.inactiveBackground),
                PorterDuff.Mode.SRC
            )
            resolveProgressBar.indeterminateTintList = ColorStateList.valueOf(
                likeButton.context.resolveThemeColor(ThemeColors.accentColor)
            )
        }
        resolveProgressBar.visibility = View.INVISIBLE
        resolveButton.text = resolveButton.context.getString(StringResources.resolveLabel)
        resolving = value
    }

}
