/*
 * Gives the detail screens readable names for item fields and for binding views whose layouts use
 * generic ids. Each entry is an internal extension that returns the aliased member unchanged, with
 * no logic or state. A name here therefore stays valid only while the underlying field keeps its
 * meaning. Several aliases point at one view, so writing through either name changes the same
 * widget.
 */
package com.sylaria.mobile.engagement.context

import app.engagement.binding.ActionBarBinding
import app.engagement.binding.ComposeEngagementBinding
import app.engagement.binding.FeedItemBinding
import app.engagement.binding.HeaderListBinding
import app.engagement.binding.ProgressCardBinding
import app.engagement.binding.ProgressRowBinding
import app.engagement.binding.SearchListBinding
import app.engagement.binding.SearchResultsBinding
import app.engagement.binding.SummaryBinding
import app.engagement.binding.ComposeRowBinding
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemCreator
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemStatus

// The detail screens read the items' and their layouts' parts under the names below; each stands for the
// field it returns (the layouts name their views generically).

internal val EngagementItem.platformPostId get() = id
/**
 * The post ids map onto the item's id, parentId and rootId.
 */
internal val EngagementItem.parentPostId get() = parentId
internal val EngagementItem.rootPostId get() = rootId
internal val EngagementItem.platform get() = channel
internal val EngagementItem.creator get() = itemCreator
/**
 * isMe is true exactly when the creator's isBrand is true.
 */
internal val ItemCreator.isMe get() = isBrand
/**
 * A pending status is the item's preliminary flag.
 */
internal val ItemStatus.isPending get() = isPreliminary
/**
 * initials calls Profile.getInitials() each time it is read, so the value is not cached.
 */
internal val Profile.initials get() = getInitials()
/**
 * These TeamMember functions return the plain properties, letting callers use getter-call syntax.
 */
internal fun TeamMember.getId() = id
internal fun TeamMember.getName() = name
internal fun TeamMember.getInitials() = initials
internal fun TeamMember.getImgUrl() = imgUrl

// compose_engagement: the detail screen
internal val ComposeEngagementBinding.commentList get() = list
/**
 * emptyState and progressBar are different views: progress and progress4.
 */
internal val ComposeEngagementBinding.emptyState get() = progress
/**
 * The conversation's flagged and resolved icons are the text views text1 and text2.
 */
internal val ComposeEngagementBinding.conversationFlaggedIcon get() = text1
internal val ComposeEngagementBinding.conversationResolvedIcon get() = text2
internal val ComposeEngagementBinding.replyTimer get() = timer
internal val ComposeEngagementBinding.replyInput get() = input
internal val ComposeEngagementBinding.progressBar get() = progress4
internal val ComposeEngagementBinding.sendButton get() = button5
internal val ComposeEngagementBinding.replyPlaceholder get() = label3
/**
 * The template and reply-settings buttons are imageButton and imageButton2, in that order.
 */
internal val ComposeEngagementBinding.templateButton get() = imageButton
internal val ComposeEngagementBinding.replySettingsButton get() = imageButton2

// feed_item: the opened item's row in the thread, with its action buttons
internal val FeedItemBinding.contextOwnerAvatar get() = composeView
/**
 * The opened item's row reuses generic text views: the body for the comment, the title for the
 * creator and the status for the time.
 */
internal val FeedItemBinding.commentText get() = bodyText
internal val FeedItemBinding.contextCard get() = cardView
internal val FeedItemBinding.commentCreator get() = titleText
internal val FeedItemBinding.creationTime get() = statusText
/**
 * The deleted, flagged, hidden, liked and resolved icons are timeText, authorText, subtitleText,
 * countText and labelText respectively.
 */
internal val FeedItemBinding.contextDeletedIcon get() = timeText
internal val FeedItemBinding.contextFlaggedIcon get() = authorText
internal val FeedItemBinding.contextHiddenIcon get() = subtitleText
internal val FeedItemBinding.innerContextLayout get() = footerLayout
internal val FeedItemBinding.contextLikedIcon get() = countText
internal val FeedItemBinding.photoAttachmentView get() = thumbnailView
internal val FeedItemBinding.reactionView get() = reactionsView
internal val FeedItemBinding.contextRecommendationInclude get() = metaBinding
internal val FeedItemBinding.contextResolvedIcon get() = labelText
internal val FeedItemBinding.contextSentimentSelector get() = sentimentSelector
internal val FeedItemBinding.contextShareAttachment get() = attachmentView
internal val FeedItemBinding.tagFlexbox get() = flexLayout
/**
 * Each action button pairs with the progress bar of the same rank: like is primary, resolve
 * secondary, flag tertiary and more actions quaternary.
 */
internal val FeedItemBinding.likeButton get() = primaryButton
internal val FeedItemBinding.likeProgressBar get() = primaryProgress
internal val FeedItemBinding.resolveButton get() = secondaryButton
internal val FeedItemBinding.resolveProgressBar get() = secondaryProgress
internal val FeedItemBinding.flagButton get() = tertiaryButton
internal val FeedItemBinding.flagProgressBar get() = tertiaryProgress
internal val FeedItemBinding.moreActionsButton get() = quaternaryButton
internal val FeedItemBinding.moreActionsProgressBar get() = quaternaryProgress
/**
 * translationInclude is the row's footer binding.
 */
internal val FeedItemBinding.translationInclude get() = footerBinding

// action_bar: a load row's prompt
internal val ActionBarBinding.translationText get() = actionButton

// summary: a row's translation
internal val SummaryBinding.translationInfo get() = titleText
/**
 * translationInfo and translationText both return titleText, and translation and translationBody
 * both return valueText.
 */
internal val SummaryBinding.translation get() = valueText
internal val SummaryBinding.translationText get() = titleText
internal val SummaryBinding.translationBody get() = valueText

// comment_item: a thread row's translation and pending parts, which ContextItemViewHolder hands out by getters
internal val ContextItemViewHolder.headerView get() = nameView
/**
 * These read through ContextItemViewHolder's getter methods; headerView is its nameView property.
 */
internal val ContextItemViewHolder.dummyEnd get() = getDummyEnd()
internal val ContextItemViewHolder.contextTranslateItem get() = getTranslateIcon()
internal val ContextItemViewHolder.translationProgress get() = getTranslationProgress()
internal val ContextItemViewHolder.translationView get() = getTranslationView()
/**
 * The pending parts are the preliminary loading indicator and the status icon.
 */
internal val ContextItemViewHolder.contextPrelimLoadingIndicator get() = getPrelimLoadingIndicator()
internal val ContextItemViewHolder.contextPrelimStatusIcon get() = getPrelimStatusIcon()

// search_list / progress_row: the owner selector
internal val SearchListBinding.ownerList get() = list
/**
 * An owner row's name, avatar, layout, checked mark and spinner map to its title, Compose view,
 * content layout, message text and progress bar.
 */
internal val ProgressRowBinding.ownerName get() = titleText
internal val ProgressRowBinding.ownerAvatar get() = composeView
internal val ProgressRowBinding.ownerItemLayout get() = contentLayout
internal val ProgressRowBinding.ownerCheckedIcon get() = messageText
internal val ProgressRowBinding.ownerLoadingIndicator get() = progressBar

// search_results / progress_card: the tag manager
internal val SearchResultsBinding.tagManagerList get() = list
/**
 * A tag row's icon is subtitleText and its checked mark is actionText.
 */
internal val ProgressCardBinding.tagItemName get() = titleText
internal val ProgressCardBinding.tagItemIcon get() = subtitleText
internal val ProgressCardBinding.tagItemLayout get() = contentLayout
internal val ProgressCardBinding.tagItemCheckedIcon get() = actionText
internal val ProgressCardBinding.tagItemLoadingIndicator get() = progressBar

// header_list: the template selector
internal val HeaderListBinding.templateList get() = list

// compose_row: the reply settings' profiles
internal val ComposeRowBinding.profileItemName get() = titleText
/**
 * A reply-settings profile's checked mark is subtitleText.
 */
internal val ComposeRowBinding.profileAvatar get() = composeView
internal val ComposeRowBinding.profileItemChecked get() = subtitleText
internal val ComposeRowBinding.profileLayout get() = contentLayout
