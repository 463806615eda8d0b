package app.engagement.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.engagement.binding.SentimentOverlayBinding
import app.theme2.DeviceUtils
import app.theme2.ThemeColors
import app.theme2.UiUtils

import com.sylaria.mobile.engagement.views.SentimentSelector

/**
 * There is no (Context, AttributeSet) constructor, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class SentimentOverlayView(context: Context, private val sentimentSelector: SentimentSelector) : FrameLayout(context) {

    /**
     * The Rect is reused on every touch event and filled with screen coordinates, matching rawX
     * and rawY.
     */
    private val touchBounds = Rect()

    /**
     * These are the screen-x bounds of the neutral segment, set by positionOverlay and read by
     * resolveSegment.
     */
    private var rangeStart: Float = 0.toFloat()
    private var rangeEnd: Float = 0.toFloat()
    val overlayViewBinding = SentimentOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onDislikeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        sentimentSelector.setSentiment(-1)
        sentimentSelector.finishSelection()
    }

    private fun onNeutralClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        sentimentSelector.setSentiment(0)
        sentimentSelector.finishSelection()
    }

    private fun onLikeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        sentimentSelector.setSentiment(1)
        sentimentSelector.finishSelection()
    }

    private fun onDismissClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        sentimentSelector.hide()
    }

    init {
        // The overlay fills its parent so every touch passes through dispatchTouchEvent.
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        overlayViewBinding.dislikeButton.setOnClickListener {this.onDislikeClicked(it)}
        overlayViewBinding.neutralButton.setOnClickListener {this.onNeutralClicked(it)}
        overlayViewBinding.likeButton.setOnClickListener {this.onLikeClicked(it)}
        overlayViewBinding.dismissCard.setOnClickListener {this.onDismissClicked(it)}
        // The card background is overridden only in dark theme.
        if (DeviceUtils.isDarkTheme(context)) {
            overlayViewBinding.sentimentCard.setCardBackgroundColor(UiUtils.resolveThemeAttr(context, ThemeColors.cardBackground))
            overlayViewBinding.dismissCard.setCardBackgroundColor(UiUtils.resolveThemeAttr(context, ThemeColors.cardBackground))
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var result = false
        overlayViewBinding.sentimentContainer.getGlobalVisibleRect(touchBounds)
        // Moves go to the selector wherever the finger is, so a drag across segments keeps
        // tracking.
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            result = sentimentSelector.dispatchTouchEvent(event)
        } else {
            // Dispatch the event to subviews if it was touched inside,
            // otherwise hide the view
            if (touchBounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                result = super.dispatchTouchEvent(event)
            } else {
                // Finger is outside the bounds, hide the view
                sentimentSelector.hide()
                // The touch is consumed so it does not reach views beneath the overlay.
                result = true
            }
        }
        return result
    }

    /**
     * Resolves the selected segment according to the provided x.
     *
     * @param x the position over the screen containing a selected segment
     *
     * @return `1` for like, `0` for neutral or `-1` for dislike
     */
    fun resolveSegment(x: Float): Int {
        val selection: Int
        // Neutral bounds are inclusive. With rangeStart 200 and rangeEnd 250, x=150 gives 1, x=220
        // gives 0 and x=300 gives -1.
        selection =
            if (x < rangeStart) 1
            else if (x <= rangeEnd && rangeStart <= x) 0
            else -1
        return selection
    }

    /**
     * Updates overlay layout view to properly position the overlay container view at
     * its place.
     *
     * @param x the coordinate x to place the overlay in
     * @param y the coordinate y to place the overlay in
     */
    fun positionOverlay(x: Float, y: Float) {
        val offset = IntArray(2)
        getLocationOnScreen(offset)

        // Passing 0 for both specs means UNSPECIFIED, so the card reports its wrapped size before
        // layout.
        overlayViewBinding.sentimentContainer.measure(0, 0)
        val padding = overlayViewBinding.sentimentContainer.paddingStart
        // Subtracting the screen offset moves x into this view's space, and subtracting width and
        // padding places the card left of and above the point.
        overlayViewBinding.sentimentContainer.x = x - (overlayViewBinding.sentimentCard.measuredWidth + offset[0] + padding)
        overlayViewBinding.sentimentContainer.y = y - (overlayViewBinding.sentimentCard.measuredHeight + offset[1] + padding)
        // The sum is Int, so division truncates. With width 300, offset 0, padding 30 and x 900,
        // rangeStart is 680 and rangeEnd is 790.
        rangeStart = x - (overlayViewBinding.sentimentCard.measuredWidth + offset[0] + padding) * 2 / 3
        rangeEnd = x - (overlayViewBinding.sentimentCard.measuredWidth + offset[0] + padding) / 3
    }
}
