/*
 * Adapts a CommentItemBinding to the view contract of CommentViewHolder. Each view is read from
 * the binding once, at construction, and kept in a private field. The overridden properties return
 * those kept references, so code typed against CommentViewHolder can reach the comment's views
 * without knowing the layout. Views the base contract does not declare are exposed through plain
 * getters for callers that hold this concrete type: the two divider views, the preliminary loading
 * indicator and status icon, and the translation icon, progress bar and footer binding. No field
 * changes after construction.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.engagement.binding.CommentItemBinding
import app.engagement.binding.HeaderBinding
import app.engagement.binding.SummaryBinding
import com.sylaria.mobile.components.thumbnail.ThumbnailView
import com.sylaria.mobile.engagement.views.AttachmentView
import com.sylaria.mobile.engagement.views.ReactionsView
import com.sylaria.mobile.engagement.views.SentimentSelector
import com.google.android.flexbox.FlexboxLayout

/**
 * The binding goes unchanged to the CommentViewHolder constructor and is also read here; it is not
 * stored as a field, so later only the views kept below are reachable through this class.
 */
class ContextItemViewHolder(contextItemBinding: CommentItemBinding) : CommentViewHolder(contextItemBinding) {

    private val commentText: TextView = contextItemBinding.bodyText
    private val commentCreator: TextView = contextItemBinding.titleText
    private val reactionView: ReactionsView = contextItemBinding.reactionsView
    private val contextCard: CardView = contextItemBinding.cardView
    /**
     * dummyStart holds the binding's dividerBottom and dummyEnd holds dividerTop, and
     * getDummyStart and getDummyEnd hand them out in that pairing.
     */
    private val dummyStart: View = contextItemBinding.dividerBottom
    private val dummyEnd: View = contextItemBinding.dividerTop

    /**
     * The translation icon, progress bar and footer binding are not part of the base contract and
     * are reachable only through getTranslateIcon, getTranslationProgress and getTranslationView.
     */
    private val contextTranslateItem: ImageView = contextItemBinding.imageView
    private val translationProgress: ProgressBar = contextItemBinding.loadingProgress
    private val translationView: SummaryBinding = contextItemBinding.footerBinding

    private val creationTime: TextView = contextItemBinding.statusText

    private val photoAttachmentView: ThumbnailView = contextItemBinding.thumbnailView
    private val contextShareAttachment: AttachmentView = contextItemBinding.attachmentView
    private val contextRecommendationInclude: HeaderBinding = contextItemBinding.metaBinding
    private val contextTagFlexbox: FlexboxLayout = contextItemBinding.flexLayout
    /**
     * Each status icon is a TextView taken from a binding view whose name differs from the field:
     * deleted from timeText, hidden from subtitleText, flagged from authorText, liked from
     * countText and resolved from detailText. A layout change must keep these ids matched.
     */
    private val contextDeletedIcon: TextView = contextItemBinding.timeText
    private val contextHiddenIcon: TextView = contextItemBinding.subtitleText
    private val contextFlaggedIcon: TextView = contextItemBinding.authorText
    private val contextLikedIcon: TextView = contextItemBinding.countText
    private val contextResolvedIcon: TextView = contextItemBinding.detailText
    private val contextSentimentSelector: SentimentSelector = contextItemBinding.sentimentSelector
    private val contextOwnerAvatar: ComposeView = contextItemBinding.composeView

    /**
     * The innerLayout override returns this, which is the binding's footerLayout.
     */
    private val innerContextLayout: ConstraintLayout = contextItemBinding.footerLayout

    /**
     * The preliminary loading indicator is bound to progressBar and the status icon to labelText;
     * neither is declared by the base contract.
     */
    private val contextPrelimLoadingIndicator: ProgressBar = contextItemBinding.progressBar
    private val contextPrelimStatusIcon: TextView = contextItemBinding.labelText

    fun getDummyEnd(): View {
        return dummyEnd
    }

    fun getDummyStart(): View {
        return dummyStart
    }

    /**
     * Each override is a getter with no backing field that returns the reference kept at
     * construction, so repeated reads give the same view instance.
     */
    override val shareAttachment: AttachmentView get() {
        return  contextShareAttachment
    }

    override val avatarView: ComposeView get() {
        return contextOwnerAvatar
    }

    override val cardView: CardView get() {
        return contextCard
    }

    override val deletedIcon: TextView get() {
        return contextDeletedIcon
    }

    override val flaggedIcon: TextView get() {
        return contextFlaggedIcon
    }

    override val hiddenIcon: TextView get() {
        return contextHiddenIcon
    }

    override val innerLayout: ConstraintLayout get() {
        return innerContextLayout
    }

    override val likedIcon: TextView get() {
        return contextLikedIcon
    }

    override val messageView: TextView get() {
        return commentText
    }

    override val nameView: TextView get() {
        return commentCreator
    }
    override val reactionsView: ReactionsView get() {
        return reactionView
    }

    override val recommendationInclude: HeaderBinding get() {
        return contextRecommendationInclude
    }

    /**
     * Callable only on the concrete type, because CommentViewHolder declares no matching member.
     */
    fun getPrelimLoadingIndicator(): ProgressBar {
        return contextPrelimLoadingIndicator
    }

    fun getPrelimStatusIcon(): TextView {
        return contextPrelimStatusIcon
    }

    override val photoAttachment: ThumbnailView get() {
        return photoAttachmentView
    }

    override val tagFlexbox: FlexboxLayout get() {
        return contextTagFlexbox
    }

    override val resolvedIcon: TextView get() {
        return contextResolvedIcon
    }

    override val sentimentSelector: SentimentSelector get() {
        return contextSentimentSelector
    }

    override val timeView: TextView get() {
        return creationTime
    }

    fun getTranslateIcon(): ImageView {
        return contextTranslateItem
    }

    fun getTranslationProgress(): ProgressBar {
        return translationProgress
    }

    fun getTranslationView(): SummaryBinding {
        return translationView
    }
}
