/*
 * Binds one inbox engagement item to a card layout and drives the swipe indicators that slide in
 * beside the card. bind sets up every part of the card that it touches on each call, because a
 * recycled holder still shows the previous item's state. The swipe side works on two indicator
 * containers, each moved on translationX by its own SpringAnimation. onSwipeProgress moves and
 * fades them through updateIndicator, and highlightIndicator then sets swipeLocked, which stops
 * further progress handling until resetIndicators or setSwipeLocked clears it. setIndicatorText
 * and setIndicatorView change what each container shows, and both finish with resetIndicators so
 * the springs park the containers again.
 */
package com.sylaria.mobile.engagement

import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.DynamicAnimation
import app.engagement.binding.EngagementCardBinding
import app.engagement.binding.HeaderBinding
import app.theme2.ColorResources
import app.theme2.DeviceUtils
import app.theme2.StringIds as StringResources
import app.theme2.SurfaceComponent
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr as getThemeColor
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.util.Linkify
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.components.ClickableLabel
import app.engagement.ui.applyTagStyle
import com.sylaria.mobile.components.TagView
import com.sylaria.mobile.components.thumbnail.ThumbnailView
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.highlightText
import com.sylaria.mobile.core.replaceUrlSpans
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.sylaria.mobile.engagement.context.resourceUri
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.views.AttachmentView
import com.sylaria.mobile.engagement.views.SentimentSelector
import java.util.Date

/**
 * Holds direct references to views from the binding. Several of them are public so that code
 * outside the holder can reach them.
 */
class InboxItemViewHolder(viewBinding: EngagementCardBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    val binding: EngagementCardBinding = viewBinding
    private val root: ConstraintLayout = viewBinding.root
    val inboxItemCard: CardView = viewBinding.cardView
    private val innerCard: ConstraintLayout = viewBinding.contentLayout
    private val platformIcon: TextView = viewBinding.captionLabel
    private val content: TextView = viewBinding.bodyText
    val postAuthor: TextView = viewBinding.titleText
    private val originalPostPreview: TextView = viewBinding.captionText
    val contextThumbnail: ThumbnailView = viewBinding.thumbnail
    val headerLayout: View = viewBinding.bottomLayout
    private val inboxAttachment: ThumbnailView = viewBinding.secondaryThumbnail
    private val shareAttachment: AttachmentView = viewBinding.attachmentView
    private val recommendationInclude: HeaderBinding = viewBinding.header
    private val itemTime: TextView = viewBinding.timeText
    private val itemAuthor: TextView = viewBinding.authorText
    private val ratingCard: CardView = viewBinding.secondaryCardView
    val tagLayout: LinearLayout = viewBinding.iconStart
    val extraTagIndicator: TagView = viewBinding.tags
    private val ratingFiveStar: TextView = viewBinding.footerCount
    private val ratingFourStar: TextView = viewBinding.overlayText
    private val ratingThreeStar: TextView = viewBinding.captionValue
    private val ratingTwoStar: TextView = viewBinding.dateText
    private val ratingOneStar: TextView = viewBinding.countText
    /**
     * Captured once at construction, before any bind has tinted the stars, so bind can restore the
     * uncolored stars on a recycled holder.
     */
    private val defaultStarColors = ratingOneStar.textColors
    private val deletedIcon: TextView = viewBinding.statusText
    private val hiddenIcon: TextView = viewBinding.hideText
    private val flaggedIcon: TextView = viewBinding.reportText
    private val likedIcon: TextView = viewBinding.likeText
    private val resolvedIcon: TextView = viewBinding.pinText
    val itemSentiment: SentimentSelector = viewBinding.sentimentSelector
    private val inboxItemAvatar: ComposeView = viewBinding.composeView
    /**
     * These container and indicator references are vars because setIndicatorText and
     * setIndicatorView swap the indicator child at runtime. The two blocker views are shown or
     * hidden only by setIndicatorVisible.
     */
    private var rightIndicatorContainer: ConstraintLayout = viewBinding.overlayLayout
    private var leftIndicatorContainer: ConstraintLayout = viewBinding.footerLayout
    private var rightIndicator: View = viewBinding.replyText
    private var rightIndicatorBlocker: View = viewBinding.iconEnd
    private var leftIndicator: View = viewBinding.shareText
    private var leftIndicatorBlocker: View = viewBinding.avatar

    /**
     * The springs animate translationX of the matching container. setIndicatorText replaces them
     * with new instances.
     */
    private var rightSwipeController: SpringAnimation
    private var leftSwipeController: SpringAnimation

    /**
     * Non-null while a scale animation that updateIndicator started is running. This keeps
     * repeated progress callbacks from restarting it. The end actions clear them, and so does
     * resetIndicators.
     */
    private var scaleUpAnimator: ViewPropertyAnimator? = null
    private var scaleDownAnimator: ViewPropertyAnimator? = null
    private var leftAnimating = false
    private var rightAnimating = false
    /**
     * While true, onSwipeProgress and updateIndicator do nothing and highlightIndicator does not
     * run again. highlightIndicator and setSwipeLocked set it, and resetIndicators clears it.
     */
    private var swipeLocked = false
    /**
     * Last item passed to bind. It is readable from outside, but only bind assigns it.
     */
    var item: EngagementItem? = null
        private set

    /**
     * Backing value for boundPosition. bind resets it to 0.
     */
    private var position = 0

    /**
     * The springs must exist before resetIndicators runs, since it calls animateToFinalPosition on
     * both of them.
     */
    init {
        rightSwipeController = SpringAnimation(rightIndicatorContainer, DynamicAnimation.TRANSLATION_X)
        leftSwipeController = SpringAnimation(leftIndicatorContainer, DynamicAnimation.TRANSLATION_X)

        resetIndicators()
    }

    /**
     * Returns both indicators to a hidden, unscaled, unlocked and parked state. bind,
     * onSwipeProgress (at zero progress) and both indicator setters call it.
     */
    private fun resetIndicators() {
        rightIndicatorContainer.alpha = 0f
        leftIndicatorContainer.alpha = 0f

        rightIndicatorContainer.scaleX = 1f
        rightIndicatorContainer.scaleY = 1f

        leftIndicatorContainer.scaleX = 1f
        leftIndicatorContainer.scaleY = 1f

        scaleUpAnimator = null
        scaleDownAnimator = null

        // Reloads both backgrounds from the drawable resource. This replaces the background
        // objects on which updateIndicator and highlightIndicator set color filters.
        rightIndicatorContainer.background =
            AppCompatResources.getDrawable(root.context, DrawableResourceIds.INDICATOR_BACKGROUND)
        leftIndicatorContainer.background =
            AppCompatResources.getDrawable(root.context, DrawableResourceIds.INDICATOR_BACKGROUND)

        // Park both indicators outside the card
        rightSwipeController.animateToFinalPosition(-200f)
        // The park happens as a spring animation rather than an instant jump, so a recycled card's
        // indicators slide out of view.
        leftSwipeController.animateToFinalPosition(200f)

        rightAnimating = false
        leftAnimating = false

        // Damping goes back to 0.5 because highlightIndicator raises it to 1. The new ratio is set
        // before any frame of the park animation runs.
        rightSwipeController.spring.setDampingRatio(0.5f)
        leftSwipeController.spring.setDampingRatio(0.5f)

        // Any reset unlocks swiping. This is the usual way to leave the lock set by
        // highlightIndicator.
        swipeLocked = false
    }

    /**
     * Fills every view that this method touches for one item. It resets the swipe indicators first
     * so that no swipe state from an earlier item remains.
     */
    fun bind(item: EngagementItem, searchString: String) {
        this.item = item
        // The adapter binds only items with a channel.
        requireNotNull(item.channel)

        resetIndicators()

        //PLATFORM ICON
        val platformColor: Int
        val platformIconText: String

        // Facebook message items use the Messenger color and glyph. Every other item uses its
        // channel's own color and glyph.
        if (item.channel == SocialMediaPlatform.FB && item.isMessageType) {
            platformColor = ContextCompat.getColor(root.context, ColorResources.MESSENGER)
            platformIconText = root.context.getString(StringResources.MESSENGER_ICON)
        } else {
            platformColor = ContextCompat.getColor(root.context, item.channel.color)
            platformIconText = item.channel.iconGlyph
        }

        platformIcon.text = platformIconText

        // In dark theme, the TW glyph is drawn white, other glyphs take the platform color, and
        // the header gets a fixed dark background. In light theme, the header background is the
        // platform color.
        if (DeviceUtils.isDarkTheme(root.context)) {
            if (item.channel == SocialMediaPlatform.TW) {
                platformIcon.setTextColor(root.context.getColor(ColorResources.WHITE))
            } else {
                platformIcon.setTextColor(platformColor)
            }

            headerLayout.setBackgroundColor(root.context.getColor(ColorResources.HEADER_BACKGROUND_DARK))
        } else {
            headerLayout.setBackgroundColor(platformColor)
        }

        postAuthor.text = item.displayName

        // Cleared first so a recycled holder drops old text when the item has no context. The
        // preview branches further down may overwrite it.
        originalPostPreview.text = ""

        item.context?.let {
            originalPostPreview.text = it.linkifiedAbstractContent()
            Linkify.addLinks(originalPostPreview, Linkify.WEB_URLS)
        }

        //MESSAGE TEXT
        val innerConstraint: ConstraintSet = ConstraintSet()
        // Cloning takes the constraints currently on innerCard, including those an earlier bind
        // applied. That is why each branch below clears the opposite side.
        innerConstraint.clone(innerCard)
        // Margin in pixels used for the author constraint in both branches.
        val textDp = root.context.resources.getDimensionPixelSize(DimenResourceIds.AUTHOR_MARGIN)

        val linkifiedContent = item.linkifiedContent()
        val authorSpan = SpannableString(item.itemCreator.name)
        // Search highlighting is applied only for a non-empty query. It uses the same color on the
        // body text and on the author name.
        if (searchString.isNotEmpty()) {
            val highlightColor = root.context.getColor(ColorResources.SEARCH_HIGHLIGHT)
            linkifiedContent.highlightText(searchString, highlightColor)
            authorSpan.highlightText(searchString, highlightColor)
        }
        itemAuthor.text = authorSpan

        // replaceUrlSpans runs after Linkify so that it sees the URL spans Linkify has just added.
        Linkify.addLinks(linkifiedContent, Patterns.WEB_URL, null)
        linkifiedContent.replaceUrlSpans()
        content.text = linkifiedContent
        // With body text, the author text is tied end-to-end to the platform text and its start is
        // cleared. Without body text, it is tied start-to-start, its end is cleared, and the body
        // view is removed from layout.
        if (item.content.isNotEmpty()) {
            innerConstraint.connect(
                ViewResourceIds.AUTHOR_TEXT, ConstraintSet.END,
                ViewResourceIds.PLATFORM_TEXT, ConstraintSet.END, textDp
            )
            innerConstraint.clear(
                ViewResourceIds.AUTHOR_TEXT, ConstraintSet.START
            )
            content.visibility = View.VISIBLE
        } else {
            innerConstraint.connect(
                ViewResourceIds.AUTHOR_TEXT, ConstraintSet.START,
                ViewResourceIds.PLATFORM_TEXT, ConstraintSet.START, textDp
            )
            innerConstraint.clear(
                ViewResourceIds.AUTHOR_TEXT, ConstraintSet.END
            )
            content.visibility = View.GONE
        }
        innerConstraint.applyTo(innerCard)

        //MESSAGE FONT SIZE
        if (!linkifiedContent.isShortLinkified()) {
            // Text size is in sp. It is 16 for normal content and 48 when isShortLinkified reports
            // true.
            content.textSize = 16f
        } else {
            content.textSize = 48f
        }

        //OPACITY CHANGE
        if (item.status.isDeleted) {
            // Deleted items are drawn at half opacity. Other items are set back to full opacity so
            // a recycled card does not stay faded.
            innerCard.alpha = 0.5f
        } else {
            innerCard.alpha = 1f
        }

        //POST PREVIEW
        if (item.isMessageType) {
            // The first matching branch sets the preview text. A message item uses the message
            // preview, and a mention uses text built from the creator's and the profile's names.
            // GMB or FB review types use the review preview. For any other item, the width becomes
            // 0 and the context text set earlier is kept.
            originalPostPreview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            originalPostPreview.text = root.context.getString(StyleIds.MESSAGE_PREVIEW)
        } else if (item.status.isMention) {
            originalPostPreview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            originalPostPreview.text =
                root.context.getString(
                    StyleIds.AUTHOR_ON_PROFILE,
                    item.itemCreator.name,
                    item.primaryProfile.name
                )
        } else if (item.type == "GMB_REVIEW_TYPE" || item.type == "FB_REVIEW_TYPE") {
            originalPostPreview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            originalPostPreview.text = root.context.getString(StyleIds.REVIEW_PREVIEW)
        } else {
            originalPostPreview.layoutParams.width = 0
        }
        // This second check runs after the branches above and overrides them. For example, a
        // mention whose type is FB_POST_TYPE ends up showing the post preview, not the mention
        // text.
        if (item.type == "FB_POST_TYPE") {
            originalPostPreview.text = root.context.getString(StyleIds.POST_PREVIEW)
        } else if (item.type == "FB_REVIEW_TYPE") {
            originalPostPreview.text = root.context.getString(StyleIds.REVIEW_PREVIEW)
        }
        // An empty preview is hidden, and the author gets 48 px of bottom padding. Otherwise the
        // padding is zeroed for recycled cards.
        if (originalPostPreview.text.isEmpty()) {
            originalPostPreview.visibility = View.GONE
            postAuthor.setPadding(0, 0, 0, 48)
        } else {
            originalPostPreview.visibility = View.VISIBLE
            postAuthor.setPadding(0, 0, 0, 0)
        }

        //ACTION ICONS
        deletedIcon.visibility = if (item.status.isDeleted) View.VISIBLE else View.GONE
        // Message items take their hidden, flagged, liked and resolved flags from the context. A
        // null context or a null status counts as false. Other items use their own status.
        if (item.isMessageType) {
            hiddenIcon.visibility =
                if (item.context?.status?.isHidden == true) View.VISIBLE else View.GONE
            flaggedIcon.visibility =
                if (item.context?.status?.isFlagged == true) View.VISIBLE else View.GONE
            // The elvis fallback to 0 makes a missing context, profile or reaction count as "not
            // liked". An empty reaction string counts the same way.
            likedIcon.visibility =
                if ((item.context?.primaryProfile?.reaction?.length
                        ?: 0) > 0
                ) View.VISIBLE else View.GONE
        } else {
            hiddenIcon.visibility = if (item.status.isHidden) View.VISIBLE else View.GONE
            flaggedIcon.visibility = if (item.status.isFlagged) View.VISIBLE else View.GONE
            likedIcon.visibility =
                if (item.primaryProfile.reaction.length > 0) View.VISIBLE else View.GONE
        }
        // The liked glyph is chosen by channel whether or not the icon is visible.
        if (item.channel == SocialMediaPlatform.FB) {
            likedIcon.text = root.context.getString(StringResources.FACEBOOK_LIKED_ICON)
        } else {
            likedIcon.text = root.context.getString(StringResources.LIKED_ICON)
        }

        // Same rule as the flags above: the context status for messages and the item status for
        // everything else.
        resolvedIcon.visibility = if (item.isMessageType) {
            if (item.context?.status?.isResolved == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            if (item.status.isResolved) View.VISIBLE else View.GONE
        }

        //IMAGE STUFF
        //unset images
        inboxAttachment.visibility = View.GONE
        // All attachment views are hidden first. At most one of the branches below then shows one
        // of them.
        shareAttachment.visibility = View.GONE
        ratingCard.visibility = View.GONE

        recommendationInclude.root.visibility = View.GONE

        //set images
        item.attachment?.let { itemAttachment ->
            if (item.hasSecondaryAttachmentFlag) {
                // The secondary flag is checked before the primary flag. The thumbnail opens in a
                // viewer only for the WAB channel.
                inboxAttachment.attachment = itemAttachment.media
                inboxAttachment.visibility = View.VISIBLE
                inboxAttachment.opensInViewer = item.channel == SocialMediaPlatform.WAB
            } else if (item.hasPrimaryAttachmentFlag) {
                // The share attachment is anchored below the author line when there is no body
                // text and below the body text otherwise. The constraints are cloned again because
                // innerCard already holds the set applied above.
                shareAttachment.visibility = View.VISIBLE
                shareAttachment.attachment = itemAttachment

                if (item.content.isEmpty()) {
                    innerConstraint.clone(innerCard)
                    innerConstraint.connect(
                        shareAttachment.id,
                        ConstraintSet.TOP,
                        itemAuthor.id,
                        ConstraintSet.BOTTOM
                    )
                    innerConstraint.applyTo(innerCard)
                } else {
                    innerConstraint.clone(innerCard)
                    innerConstraint.connect(
                        shareAttachment.id,
                        ConstraintSet.TOP,
                        content.id,
                        ConstraintSet.BOTTOM
                    )
                    innerConstraint.applyTo(innerCard)
                }

            } else {
                // With neither flag set, only review attachments are shown. A non-null recommended
                // value shows the recommendation header, and a null value shows the star rating
                // card instead.
                if (itemAttachment.type == "review") {
                    itemAttachment.recommended?.let { isRecommended ->
                        if (isRecommended) {
                            recommendationInclude.root.visibility = View.VISIBLE
                            recommendationInclude.subtitleText.text =
                                root.context.getString(StyleIds.RECOMMENDS)
                            recommendationInclude.titleText.setTextColor(
                                root.context.getColor(
                                    ColorResources.RECOMMENDED
                                )
                            )
                        } else {
                            recommendationInclude.root.visibility = View.VISIBLE
                            recommendationInclude.subtitleText.text =
                                root.context.getString(StyleIds.DOES_NOT_RECOMMEND)
                            recommendationInclude.titleText.setTextColor(
                                root.context.getColor(
                                    ColorResources.NOT_RECOMMENDED
                                )
                            )
                        }
                    }

                    // All five stars are first reset to their default colors, and then the first N
                    // are tinted with the channel color. With a rating of 3, the one-, two- and
                    // three-star views are tinted and the four- and five-star views stay default.
                    // A rating of 0 tints none of them.
                    if (itemAttachment.recommended == null) {
                        ratingCard.visibility = View.VISIBLE
                        ratingOneStar.setTextColor(defaultStarColors)
                        ratingTwoStar.setTextColor(defaultStarColors)
                        ratingThreeStar.setTextColor(defaultStarColors)
                        ratingFourStar.setTextColor(defaultStarColors)
                        ratingFiveStar.setTextColor(defaultStarColors)
                        if (itemAttachment.rating >= 1) ratingOneStar.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                item.channel.color
                            )
                        )
                        if (itemAttachment.rating >= 2) ratingTwoStar.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                item.channel.color
                            )
                        )
                        if (itemAttachment.rating >= 3) ratingThreeStar.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                item.channel.color
                            )
                        )
                        if (itemAttachment.rating >= 4) ratingFourStar.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                item.channel.color
                            )
                        )
                        if (itemAttachment.rating >= 5) ratingFiveStar.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                item.channel.color
                            )
                        )
                    }
                }
            }
        }

        //TIME
        val date: Date = item.createdDate
        // Uses the item's creation date. The formatting is done by DateFormatter with the item
        // view's context.
        itemTime.text = DateFormatter.formatPostTime(date, itemView.context)

        //AVATAR
        inboxItemAvatar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Message items show the context's owner, or no one when the context is null. Other items
        // show the item's own owner.
        val member: TeamMember?
        if (item.isMessageType) {
            member = item.context?.owner
        } else {
            member = item.owner
        }

        // Each bind replaces the composition content. The strategy set above ties disposal to the
        // view tree's lifecycle owner rather than to detaching, which happens often as
        // RecyclerView recycles views. With no member, the initials are empty, and with no image
        // URL, the default avatar resource is used.
        inboxItemAvatar.setContent {
            SurfaceComponent {
                ClickableLabel(
                    member?.initials ?: "",
                    member?.imgUrl
                        ?: inboxItemAvatar.context.resourceUri(DrawableResourceIds.DEFAULT_AVATAR),
                    size = 26.dp
                )
            }
        }

        //CONTEXT IMAGE
        contextThumbnail.visibility = View.GONE
        // The context thumbnail is hidden first and shown only when the context's attachment
        // reports a thumbnail.
        item.context?.attachment?.let { engAttachment ->
            if (engAttachment.hasThumbnail) {
                contextThumbnail.visibility = View.VISIBLE
                contextThumbnail.attachment = engAttachment.media
            }
        }

        //SENTIMENT
        val sentiment = if (item.isMessageType) {
            // The sentiment comes from the context for message items and from the item itself
            // otherwise. A missing value is passed as 0.
            item.context?.manualSentiment
        } else {
            item.manualSentiment
        }
        itemSentiment.setSentiment(
            sentiment ?: 0
        )

        //TAGS
        position = 0
        // Resets the bound position and styles the overflow tag view with a placeholder tag before
        // hiding it. Tag views are not filled in by this method.
        val overflowTag = Tag(label = "+XX", colorType = 0)
        extraTagIndicator.applyTagStyle(overflowTag)
        extraTagIndicator.visibility = View.GONE
    }

    /**
     * Puts a text label into the container on the given side. If setIndicatorView had replaced the
     * label with a custom view, that view is removed and the binding's hidden text view is made
     * visible again. A new spring is built for the container, and the closing reset parks it. Any
     * direction other than RIGHT or LEFT only resets.
     */
    fun setIndicatorText(stringResId: Int, direction: Int) {
        resetIndicators()
        when (direction) {
            ItemTouchHelper.RIGHT -> {
                if (rightIndicator !is TextView) {
                    rightIndicatorContainer.removeView(rightIndicator)
                    rightIndicator = binding.replyText
                    rightIndicator.visibility = View.VISIBLE
                }
                (rightIndicator as TextView).text = content.context.getString(stringResId)
                rightSwipeController = SpringAnimation(rightIndicatorContainer, DynamicAnimation.TRANSLATION_X)
            }

            ItemTouchHelper.LEFT -> {
                if (leftIndicator !is TextView) {
                    leftIndicatorContainer.removeView(leftIndicator)
                    leftIndicator = binding.shareText
                    leftIndicator.visibility = View.VISIBLE
                }
                (leftIndicator as TextView).text = content.context.getString(stringResId)
                leftSwipeController = SpringAnimation(leftIndicatorContainer, DynamicAnimation.TRANSLATION_X)
            }
        }

        resetIndicators()
    }

    /**
     * Puts a custom view into the container on the given side. A view left from an earlier call,
     * found by that side's fixed id, is removed first, so each container holds at most one custom
     * indicator.
     */
    fun setIndicatorView(indicatorView: View, direction: Int) {
        val newViewId: Int
        when (direction) {
            ItemTouchHelper.LEFT -> {
                if (leftIndicatorContainer.findViewById<View>(ViewResourceIds.INDICATOR_VIEW) != null) {
                    leftIndicatorContainer.removeView(root.findViewById<View>(ViewResourceIds.INDICATOR_VIEW))

                }
                newViewId = ViewResourceIds.INDICATOR_VIEW
            }

            else -> {
                if (rightIndicatorContainer.findViewById<View>(ViewResourceIds.INDICATOR_VIEW_RIGHT) != null) {
                    rightIndicatorContainer.removeView(root.findViewById<View>(ViewResourceIds.INDICATOR_VIEW_RIGHT))
                }

                newViewId = ViewResourceIds.INDICATOR_VIEW_RIGHT
            }
        }

        indicatorView.id = newViewId
        // 50 dp converted to pixels and truncated. For example, at density 2.0 this gives a 100 ×
        // 100 px indicator.
        val indicatorSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f,
            root.resources.displayMetrics
        ).toInt()
        indicatorView.layoutParams = ViewGroup.LayoutParams(
            indicatorSize,
            indicatorSize
        )

        // The previous indicator is hidden rather than removed, so setIndicatorText can show the
        // binding's text view again later.
        when (direction) {
            ItemTouchHelper.RIGHT -> {
                rightIndicator.visibility = View.GONE
                rightIndicator = indicatorView
                rightIndicatorContainer.addView(indicatorView)
            }

            else -> {
                leftIndicator.visibility = View.GONE
                leftIndicator = indicatorView
                leftIndicatorContainer.addView(indicatorView)
            }
        }

        resetIndicators()
    }

    /**
     * Shows or hides the blocker view for RIGHT or LEFT. Any other direction changes nothing.
     */
    fun setIndicatorVisible(direction: Int, visible: Boolean) {
        when (direction) {
            ItemTouchHelper.RIGHT -> {
                rightIndicatorBlocker.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        when (direction) {
            ItemTouchHelper.LEFT -> {
                leftIndicatorBlocker.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Styles an indicator from swipe progress given as a magnitude, where values above 1 mean the
     * swipe has passed its threshold. Past the threshold, the indicator is fully opaque, tinted
     * with the theme indicator color, and its text and icon turn white, and it scales to 1.2 over
     * 50 ms. Below the threshold, the alpha equals the progress (0.4 gives 0.4), the tint is
     * cleared, the text takes the theme color, and a scale of 1.2 or more goes back to 1.
     */
    private fun updateIndicator(indicator: View, progress: Float) {

        if (!swipeLocked) {
            if (progress > 1) {
                indicator.alpha = 1f
                val background = indicator.background
                background?.setColorFilter(
                    root.context.getThemeColor(
                        ThemeColors.INDICATOR_COLOR
                    ), PorterDuff.Mode.SRC
                )
                if (indicator is TextView) {
                    indicator.setTextColor(root.context.getColor(ColorResources.WHITE))
                }

                // The containers passed in are ConstraintLayouts. When their first child is a
                // TextView, the second child is cast to ImageView and tinted to match.
                if (indicator is ConstraintLayout) {
                    if (indicator.getChildAt(0) is TextView) {
                        (indicator.getChildAt(0) as TextView).setTextColor(root.context.getColor(ColorResources.WHITE))
                        (indicator.getChildAt(1) as ImageView).setColorFilter(
                            root.context.getColor(ColorResources.WHITE),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }

                // The scale-up starts only when the indicator is below 1.2 and no scale-up is
                // running. Its end action clears the field, and from then on the 1.2 scale keeps
                // the condition false.
                if (indicator.scaleX < 1.2f && scaleUpAnimator == null) {
                    scaleUpAnimator = indicator.animate()
                    scaleUpAnimator
                        ?.scaleX(1.2f)
                        ?.scaleY(1.2f)
                        ?.withEndAction { clearRightAnimator() }
                        ?.setDuration(50)
                        ?.start()
                }
            } else {
                indicator.alpha = progress
                val background = indicator.background
                background?.colorFilter = null
                if (indicator is TextView) {
                    indicator.setTextColor(
                        root.context.getThemeColor(
                            ThemeColors.INDICATOR_COLOR
                        )
                    )
                }

                if (indicator is ConstraintLayout) {
                    if (indicator.getChildAt(0) is TextView) {
                        (indicator.getChildAt(0) as TextView).setTextColor(
                            root.context.getThemeColor(
                                ThemeColors.INDICATOR_COLOR
                            )
                        )
                        (indicator.getChildAt(1) as ImageView).setColorFilter(
                            root.context.getThemeColor(
                                ThemeColors.INDICATOR_COLOR
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }

                // This is the mirror of the scale-up guard. It starts only from 1.2 or more with
                // no scale-down running, and its end action clears the field.
                if (indicator.scaleX >= 1.2f && scaleDownAnimator == null) {
                    scaleDownAnimator = indicator.animate()
                    scaleDownAnimator
                        ?.scaleX(1.0f)
                        ?.scaleY(1.0f)
                        ?.withEndAction { clearLeftAnimator() }
                        ?.setDuration(50)
                        ?.start()
                }
            }
        }
    }

    private fun clearRightAnimator() {
        scaleUpAnimator = null
    }

    private fun clearLeftAnimator() {
        scaleDownAnimator = null
    }

    /**
     * Positive progress is a right swipe and negative progress is a left swipe, while zero resets
     * both indicators. The opposite container is hidden first so only one indicator is visible at
     * a time.
     */
    fun onSwipeProgress(progress: Float) {
        val transition: Float
        if (!swipeLocked) {
            if (progress > 0) {
                if (leftIndicatorContainer.alpha > 0f) leftIndicatorContainer.alpha = 0f

                // The target follows the card offset minus the container width and is capped at 90
                // until progress reaches 1. For example, a card translationX of 300 with a width
                // of 150 gives 150, which is capped to 90 at progress 0.8 but kept at progress
                // 1.2.
                transition = inboxItemCard.translationX - rightIndicatorContainer.width
                var newX = transition
                if (newX > 90 && progress < 1) {
                    newX = 90f
                }
                rightSwipeController.animateToFinalPosition(newX)
                updateIndicator(rightIndicatorContainer, progress)
            } else if (progress < 0) {
                if (rightIndicatorContainer.alpha > 0f) rightIndicatorContainer.alpha = 0f

                // Mirror of the right side. A translationX of −300 with a width of 150 gives −150,
                // which is held at −90 while progress is above −1. Progress is negated below so
                // that updateIndicator receives a magnitude.
                transition = inboxItemCard.translationX + leftIndicatorContainer.width
                var newX = transition
                if (newX < -90 && progress > -1) {
                    newX = -90f
                }
                leftSwipeController.animateToFinalPosition(newX)
                updateIndicator(leftIndicatorContainer, progress * -1)
            } else {
                resetIndicators()
            }
        }
    }

    /**
     * Commits the indicator for a finished swipe. It runs only while unlocked and then locks, so
     * later progress callbacks are ignored until a reset. The background takes the active color,
     * damping 1 removes spring overshoot, and the container scales to 1.3 over 50 ms. Unless
     * snapBack is set, the container slides across the card: for a card width of 1080, that is to
     * 990 on the right or −990 on the left.
     */
    @Suppress("KotlinConstantConditions")
    fun highlightIndicator(direction: Int, snapBack: Boolean) {
        if(!swipeLocked){
            swipeLocked = true
            when (direction) {
                ItemTouchHelper.RIGHT -> {
                    rightIndicatorContainer.background?.setColorFilter(
                        root.context.getColor(ColorResources.SWIPE_ACTIVE_BACKGROUND),
                        PorterDuff.Mode.SRC
                    )
                    rightIndicatorContainer.alpha = 1f
                    if (rightIndicator is TextView) {
                        (rightIndicator as TextView).setTextColor(root.context.getColor(ColorResources.WHITE))
                    }
                    rightSwipeController.spring.setDampingRatio(1f)
                    if (!snapBack) rightSwipeController.animateToFinalPosition(inboxItemCard.width.toFloat() - 90)
                    rightIndicatorContainer.animate()
                        .scaleX(1.3f)
                        .scaleY(1.3f)
                        .setDuration(50)
                        .start()
                }

                ItemTouchHelper.LEFT -> {
                    leftIndicatorContainer.background?.setColorFilter(
                        root.context.getColor(ColorResources.SWIPE_ACTIVE_BACKGROUND),
                        PorterDuff.Mode.SRC
                    )
                    leftIndicatorContainer.alpha = 1f

                    if (leftIndicator is TextView) {
                        (leftIndicator as TextView).setTextColor(root.context.getColor(ColorResources.WHITE))
                    }

                    leftSwipeController.spring.setDampingRatio(1f)
                    if (!snapBack) leftSwipeController.animateToFinalPosition(90f - inboxItemCard.width)
                    leftIndicatorContainer.animate()
                        .scaleX(1.3f)
                        .scaleY(1.3f)
                        .setDuration(50)
                        .start()
                }
            }
        }
    }

    /**
     * Lets a caller lock or unlock swipe handling directly. Unlocking does not restore the
     * indicator visuals; resetIndicators does that.
     */
    fun setSwipeLocked(locked: Boolean) {
        swipeLocked = locked
    }

    fun isSwipeLocked(): Boolean = swipeLocked

    /**
     * Gives callers the platform glyph view that bind colors and fills.
     */
    fun getPlatformIconView(): TextView = platformIcon

    /**
     * Reads and writes the same position field that bind resets to 0.
     */
    var boundPosition: Int
        get() = position
        set(boundPosition) {
            position = boundPosition
        }

    /**
     * SWIPE_RIGHT_DIRECTION equals ItemTouchHelper.RIGHT, the value the direction checks in this
     * class match for the right side.
     */
    companion object {
        const val SWIPE_RIGHT_DIRECTION = ItemTouchHelper.RIGHT
    }
}
