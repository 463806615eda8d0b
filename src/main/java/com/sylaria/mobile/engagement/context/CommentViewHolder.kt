/*
 * Fills a recycled thread row from an EngagementItem, using views that each subclass supplies from
 * its own layout. bindItem sets the text, time, status icons, reactions, sentiment, attachments
 * and a Compose avatar. bindTags rebuilds the tag chips from a tag map. Each visibility these
 * methods touch is set both ways on every bind, because a recycled row still carries the previous
 * item's state.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.engagement.binding.HeaderBinding
import app.engagement.ui.applyTagStyle
import app.theme2.SurfaceComponent
import app.ui.components.ClickableLabel
import com.google.android.flexbox.FlexboxLayout
import com.sylaria.mobile.components.TagView
import com.sylaria.mobile.components.thumbnail.ThumbnailView
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.engagement.compactLinkifiedContent
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.views.AttachmentView
import com.sylaria.mobile.engagement.views.ReactionsView
import com.sylaria.mobile.engagement.views.SentimentSelector

/**
 * A row of the detail thread: the item's author, text, time, state icons, reactions, attachment and tags, on
 * the views each row layout gives under these names.
 */
abstract class CommentViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract val avatarView: ComposeView
    abstract val messageView: TextView
    abstract val cardView: CardView
    abstract val nameView: TextView
    abstract val timeView: TextView
    abstract val deletedIcon: TextView
    abstract val flaggedIcon: TextView
    abstract val hiddenIcon: TextView
    abstract val innerLayout: ConstraintLayout
    abstract val likedIcon: TextView
    abstract val photoAttachment: ThumbnailView
    abstract val reactionsView: ReactionsView
    abstract val recommendationInclude: HeaderBinding
    abstract val resolvedIcon: TextView
    abstract val sentimentSelector: SentimentSelector
    abstract val shareAttachment: AttachmentView
    abstract val tagFlexbox: FlexboxLayout

    /** Shows [item]; [onAvatarClicked], when given, is what a tap on the owner's avatar does. */
    fun bindItem(activeItem: EngagementItem, item: EngagementItem, details: InboxDetails, onAvatarClicked: (() -> Unit)? = null) {
        nameView.text = item.displayName
        messageView.text = item.compactLinkifiedContent()
        timeView.text = DateFormatter.formatPostTime(item.createdDate, itemView.context)
        deletedIcon.visibility = if (item.status.isDeleted) View.VISIBLE else View.GONE
        flaggedIcon.visibility = if (item.status.isFlagged) View.VISIBLE else View.GONE
        hiddenIcon.visibility = if (item.status.isHidden) View.VISIBLE else View.GONE
        resolvedIcon.visibility = if (item.status.isResolved) View.VISIBLE else View.GONE
        // The liked icon shows whenever the primary profile has any reaction string, whatever its
        // value.
        likedIcon.visibility = if (item.primaryProfile.reaction.isNotEmpty()) View.VISIBLE else View.GONE
        recommendationInclude.root.visibility = View.GONE
        // The reactions are cleared before putAll so that counts from the row's previous item do
        // not remain, e.g. a like count left over when the new item has none.
        reactionsView.clearReactions()
        reactionsView.reactions.putAll(item.insights.reactions)
        reactionsView.setIcons(false)
        sentimentSelector.setSentiment(item.manualSentiment)
        // Photos, videos and albums show as a thumbnail, shares, downloads, locations and contacts as a card.
        shareAttachment.attachment = item.attachment
        shareAttachment.visibility = if (item.hasPrimaryAttachmentFlag) View.VISIBLE else View.GONE
        photoAttachment.visibility = if (item.hasSecondaryAttachmentFlag) View.VISIBLE else View.GONE
        // The thumbnail's media is set only when the secondary flag holds and an attachment
        // exists.
        item.attachment?.takeIf { item.hasSecondaryAttachmentFlag }?.let { photoAttachment.attachment = it.media }
        // Only WAB items open their thumbnail in the viewer.
        photoAttachment.opensInViewer = item.channel == SocialMediaPlatform.WAB
        // For a message-type active item the avatar shows the owner of its context; when that
        // context or its owner is null, the row item's own owner is used.
        val owner = (if (activeItem.isMessageType) activeItem.context else null)?.owner ?: item.owner
        // This strategy keeps the composition until the view tree's lifecycle is destroyed, rather
        // than disposing it when the recycled view detaches.
        avatarView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        avatarView.setContent {
            SurfaceComponent {
                // Without an owner the avatar shows the first character of displayName and no
                // picture; an empty name gives empty initials.
                ClickableLabel(owner?.initials ?: item.displayName.take(1), owner?.imgUrl, onAvatarClicked, 26.dp)
            }
        }
    }

    /** One tag view per tag of [item] that [tags] knows. */
    fun bindTags(item: EngagementItem, tags: Map<Int, Tag>) {
        tagFlexbox.removeAllViews()
        // Tag ids missing from tags are dropped: ids [3, 7] with only 3 in the map give one chip,
        // in tagIds order.
        item.tagIds.mapNotNull { tags[it] }.forEach { tag ->
            tagFlexbox.addView(TagView(itemView.context).apply { applyTagStyle(tag) })
        }
        // With no chip left the flexbox is hidden instead of taking space.
        tagFlexbox.visibility = if (tagFlexbox.childCount > 0) View.VISIBLE else View.GONE
    }
}
