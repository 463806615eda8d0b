/*
 * A drawer that shows an engagement item's text, thumbnail, post time, share count and reactions,
 * and switches between a collapsed and an expanded form. setContext loads the text and thumbnail
 * and resets the reactions and detail views. bindEngagementItem then fills the reactions, time and
 * shares and rewires constraints through updateConstraints, which reads the item that both calls
 * store. Clicks on the content or title call toggleExpanded, which flips the flag that onLayout
 * reads to resize album attachments. updateMaxHeight caps the scroll view using the drawer's own
 * max height and the measured detail row.
 */
package com.sylaria.mobile.engagement.views

import app.theme2.StringIds
import app.theme2.ThemeColors
import app.theme2.UiUtils
import android.content.Context
import android.text.SpannableString
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.engagement.binding.DetailPanelBinding
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.core.replaceUrlSpans
import com.sylaria.mobile.engagement.ViewResourceIds
import com.sylaria.mobile.engagement.compactLinkifiedAbstractContent
import com.sylaria.mobile.engagement.compactLinkifiedContent
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem

class DetailsContextDrawer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var viewBinding: DetailPanelBinding = DetailPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by both setContext and bindEngagementItem; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contextEngagementItem: EngagementItem

    /**
     * Stays -1 until updateMaxHeight runs, then holds the height last given to the scroll view.
     */
    private var contentMaxHeight = -1
    /**
     * False means collapsed. toggleExpanded flips it only after changing the layout, so within
     * that method it still holds the old state.
     */
    var expanded = false
    private val view: View
        get() = viewBinding.root

    /**
     * With a positive share total, this shows the shares icon and count and chains icon, count and
     * reactions with gaps of 24, 4 and 8 dp. Otherwise it starts the reactions view 24 dp from the
     * container's start. Dp values are scaled by display density and truncated, so 24 dp at
     * density 2.75 gives 66 px.
     */
    private fun updateConstraints(set: ConstraintSet) {
        // Applying the set resets visibilities, so the thumbnail keeps its current one
        set.setVisibility(ViewResourceIds.thumbnailView, viewBinding.thumbnailView.visibility)

        val paddingDp = 24f
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, paddingDp, view.resources.displayMetrics
        ).toInt()

        if (contextEngagementItem.insights.totalCount > 0) {
            set.setVisibility(ViewResourceIds.sharesCount, View.VISIBLE)
            set.setVisibility(ViewResourceIds.sharesIcon, View.VISIBLE)
            set.connect(ViewResourceIds.sharesIcon, ConstraintSet.START, ViewResourceIds.detailsContainer, ConstraintSet.START, paddingPx)

            val marginDp = 4f
            val marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, marginDp, view.resources.displayMetrics
            ).toInt()
            set.connect(ViewResourceIds.sharesCount, ConstraintSet.START, ViewResourceIds.sharesIcon, ConstraintSet.END, marginPx)

            // Shadows the outer 24 dp padding with 8 dp for the gap between the count and the
            // reactions.
            val paddingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics
            ).toInt()
            set.connect(ViewResourceIds.reactionsView, ConstraintSet.START, ViewResourceIds.sharesCount, ConstraintSet.END, paddingPx)
        } else {
            set.connect(ViewResourceIds.reactionsView, ConstraintSet.START, ViewResourceIds.detailsContainer, ConstraintSet.START, paddingPx)
        }
    }

    private fun onToggleClick(v: View) {
        toggleExpanded()
    }

    private fun onTextClick(v: View) {
        toggleExpanded()
    }

    /**
     * Reads detailOne's measured height, which is 0 before layout. Example: maxHeight 1200,
     * thumbnail top margin 16, detailOne height 40 with margins 8 and 8, and 33 dp at density 2
     * (66 px) give 1200 − 138 = 1062.
     */
    fun updateMaxHeight() {
        val sharesIconHeightPadding =
            viewBinding.detailOne.let { (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin + (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin }
        val bottomMargin = 33
        val thumbnailPadding =
            viewBinding.thumbnailView.let { (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin }
        val bottomPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            bottomMargin.toFloat(),
            view.context.resources.displayMetrics,
        ).toInt()
        contentMaxHeight = maxHeight - (thumbnailPadding + viewBinding.detailOne.height + sharesIconHeightPadding + bottomPadding)
        viewBinding.scrollView.maxHeight = contentMaxHeight
    }

    fun toggleExpanded() {
        // Collapsing gives three title lines, a horizontal actions row, a 46 dp square thumbnail
        // and a scroll back to the top.
        if (expanded) {
            viewBinding.titleText.maxLines = 3
            viewBinding.actionsLayout.orientation = LinearLayout.HORIZONTAL
            viewBinding.thumbnailView.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                46.0f,
                resources.displayMetrics,

                ).toInt()
            val thumbnailHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                46.0f,
                resources.displayMetrics,
            ).toInt()
            viewBinding.thumbnailView.layoutParams.height = thumbnailHeight
            viewBinding.scrollView.smoothScrollTo(0, 0)
        } else {
            // Expanding lets the title run without a line limit and makes the thumbnail span the
            // full width.
            viewBinding.titleText.maxLines = Integer.MAX_VALUE

            viewBinding.actionsLayout.orientation = LinearLayout.VERTICAL
            viewBinding.thumbnailView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height follows the actions row's current width and the media's original aspect
            // ratio: a 1080 px row with an 800×600 original gives 1080 × 600/800 = 810 px.
            val contentWidth = viewBinding.actionsLayout.width
            val (heightRatio, widthRatio) = viewBinding.thumbnailView.originalHeight to viewBinding.thumbnailView.originalWidth

            // Calculate the height based on the width and the aspect ratio
            val thumbnailHeight = (contentWidth * (heightRatio.toFloat() / widthRatio.toFloat())).toInt()

            // Set the calculated height to the thumbnailView
            viewBinding.thumbnailView.layoutParams.height = thumbnailHeight
            viewBinding.thumbnailView.requestLayout()
        }
        expanded = !expanded

        TransitionManager.beginDelayedTransition(this)
    }


    /**
     * Adds the item's reaction counts into the reactions map without clearing it, so a previous
     * item's counts remain unless setContext cleared them first. When the share total is positive,
     * the count fades and slides in over 600 ms. With no shares, detailOne's text is emptied and
     * detailTwo keeps its current visibility.
     */
    fun bindEngagementItem(engagementItem: EngagementItem) {
        contextEngagementItem = engagementItem
        for ((reaction, reactionValue) in engagementItem.insights.reactions) {
            viewBinding.reactionsView.reactions[reaction] = reactionValue
        }
        viewBinding.reactionsView.setIconBackgroundColor(
            UiUtils.resolveThemeAttr(context, ThemeColors.iconBackground)
        )
        // Decides inside ReactionsView whether a like is labelled as a like or as love.
        viewBinding.reactionsView.setFacebookOrYoutube(
            engagementItem.channel == SocialMediaPlatform.FB || engagementItem.channel == SocialMediaPlatform.YT
        )
        viewBinding.reactionsView.setIcons()

        viewBinding.summaryText.text = DateFormatter.formatPostTime(engagementItem.createdDate, context)

        if (engagementItem.insights.totalCount > 0) {
            viewBinding.detailTwo.text = UiUtils.formatCount(engagementItem.insights.totalCount)
            viewBinding.detailTwo.alpha = 0f
            viewBinding.detailTwo.visibility = View.VISIBLE

            viewBinding.detailTwo.translationX = -10f
            viewBinding.detailTwo.animate().alpha(1f).translationX(0f).setDuration(600)

            viewBinding.detailOne.setText(resources.getString(StringIds.shares))
            UiUtils.fadeIn(viewBinding.detailOne, 600)
        } else {
            viewBinding.detailOne.text = null
        }

        val set = ConstraintSet()
        // The first child must be a ConstraintLayout or the cast throws. Its constraints are
        // cloned, adjusted for the share count and applied back.
        val contentLayout = getChildAt(0) as ConstraintLayout
        set.clone(contentLayout)
        updateConstraints(set)
        (contentLayout).let { set.applyTo(contentLayout) }
    }

    /**
     * Resets the drawer for a new item: a non-empty abstract is preferred over the full content,
     * URL spans in the text are replaced, reactions are cleared and both detail views are hidden.
     */
    fun setContext(engagementItem: EngagementItem) {
        contextEngagementItem = engagementItem
        val content = if (engagementItem.abstractContent.isNotEmpty()) {
            contextEngagementItem.compactLinkifiedAbstractContent()
        } else {
            contextEngagementItem.compactLinkifiedContent()
        }
        
        viewBinding.reactionsView.clearReactions()
        viewBinding.detailTwo.visibility = View.GONE
        viewBinding.detailOne.visibility = View.GONE

        val spanContent = SpannableString(content)
        spanContent.replaceUrlSpans()
        viewBinding.titleText.text = spanContent
        viewBinding.contentLayout.setOnClickListener(::onToggleClick)
        viewBinding.titleText.setOnClickListener(::onTextClick)

        // Hidden first so an item without a thumbnail doesn't keep the previous item's thumbnail.
        viewBinding.thumbnailView.visibility = View.GONE
        val attachment = contextEngagementItem.attachment
        if (attachment?.hasThumbnail == true) {
            viewBinding.thumbnailView.visibility = View.VISIBLE
            viewBinding.thumbnailView.clipToOutline = true
            viewBinding.thumbnailView.attachment = attachment.media
        }
    }

    // Re-lays out an album attachment to the thumbnail's current size while expanded
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (expanded && viewBinding.thumbnailView.attachment != null) {
            viewBinding.thumbnailView.attachment!!.let {
                if (it.type == "album") {
                    with(viewBinding.thumbnailView) {
                        // Uses the size that super.onLayout has just given the thumbnail.
                        val (width, height) = width to height
                        viewBinding.thumbnailView.applySizes(width, height)
                    }
                }
            }
        }
    }
}
