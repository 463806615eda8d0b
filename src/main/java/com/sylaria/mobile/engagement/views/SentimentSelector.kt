/*
 * Card view that lets the user pick a sentiment through an overlay added to the window's content
 * frame: neutral is 0, positive is 1 and any other value is negative. Touches arrive both through
 * the intercept and touch handlers and through a GestureDetector that feeds GestureListener. Once
 * horizontal movement passes the touch slop, a drag starts and the finger's x chooses a segment
 * through SentimentOverlayView. On release or fling, finishSelection fades the overlay out and
 * reports the value. The animating flag blocks show while a fade runs, and onHideEnd clears the
 * drag and tap state.
 */
package com.sylaria.mobile.engagement.views

import logging.Logger
import app.animation.PulseInterpolator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.engagement.binding.CardBinding
import kotlin.math.withSign
import app.engagement.ui.SentimentAnimationListener
import app.engagement.ui.SentimentOverlayView
import app.theme2.ColorResources
import app.theme2.StringIds
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr

class SentimentSelector(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  /**
   * Callbacks for the host: overlay visibility changes, and the sentiment reported by
   * finishSelection.
   */
  interface SentimentListener {
    fun onOverlayVisibilityChanged(isShown: Boolean)

    fun onSentimentChanged(sentiment: Int)
  }

  companion object

  private val binding: CardBinding =
    CardBinding.inflate(LayoutInflater.from(context), this, true)
  private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
  private val overlayView: SentimentOverlayView = SentimentOverlayView(context, this)
  /**
   * Pulses alpha between 1 and 0.6 with no end while loading, and onPulse shrinks the scale in
   * step with it.
   */
  private val loadingAnimator: ObjectAnimator =
    ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f).apply {
      repeatCount = ObjectAnimator.INFINITE
      repeatMode = ObjectAnimator.REVERSE
      interpolator = PulseInterpolator()
      addUpdateListener(::onPulse)
      duration = 500
      addListener(SentimentAnimationListener(this@SentimentSelector))
    }
  private var listener: SentimentListener? = null
  private var dragging: Boolean = false
  /**
   * Raw x of the last down event. A value of 0 or less turns off drag detection in onTouchEvent.
   */
  private var downX: Float = -1f
  /**
   * Starts at Int.MIN_VALUE so that the setSentiment(0) call in init differs from it and applies
   * the neutral styling.
   */
  private var sentiment: Int = Int.MIN_VALUE
  private var overlayAnimator: ViewPropertyAnimator? = null
  /**
   * True when the overlay was opened by tapping the card. Drag selection is ignored in that mode.
   */
  private var openedByTap: Boolean = false
  /**
   * Set while a fade in or fade out runs, and show does nothing while it is true.
   */
  private var animating: Boolean = false

  init {
    // Tapping the card toggles the overlay
    binding.cardView.setOnClickListener(::onButtonClick)

    setSentiment(0)

    val gestureDetector = GestureDetector(context, GestureListener(this))
    // Every touch goes to the detector. Its result is the listener's return value, so the view's
    // own onTouchEvent runs only when the detector returns false.
    setOnTouchListener { v, event ->
      gestureDetector.onTouchEvent(event)
    }
  }

  fun setIsLoading(isLoading: Boolean) {
    if (isLoading) {
      loadingAnimator.start()
    } else {
      loadingAnimator.end()
    }
  }

  private fun onButtonClick(v: View) {
    if (!isOverlayVisible()) {
      openedByTap = true
      show()
    } else {
      hide()
    }
  }

  /**
   * Cancels both animators, tells the listener the overlay is hidden and drops the listener. It
   * then removes the overlay from the content frame, because the overlay lives outside this view's
   * hierarchy and would otherwise stay there.
   */
  override fun onDetachedFromWindow() {
    overlayAnimator?.cancel()
    loadingAnimator.cancel()
    animating = false

    listener?.onOverlayVisibilityChanged(false)
    clearListener()

    val container = rootView.findViewById<FrameLayout>(android.R.id.content)
    if (container != null && container.indexOfChild(overlayView) != -1) {
      container.removeView(overlayView)
    }

    super.onDetachedFromWindow()
  }

  /**
   * Takes the gesture on down only when the overlay container is INVISIBLE. On up or cancel it
   * takes it only to commit an active drag, and it never takes moves.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = when (ev.actionMasked) {
    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP -> false
    MotionEvent.ACTION_DOWN -> {
      downX = ev.rawX
      overlayView.overlayViewBinding.overlayContainer.visibility == View.INVISIBLE
    }
    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
      if (dragging && !openedByTap) {
        // Setting the current value again changes nothing in setSentiment. finishSelection then
        // hides the overlay and reports the value.
        setSentiment(sentiment)
        finishSelection()
        true
      } else {
        false
      }
    }
    else -> false
  }

  override fun onTouchEvent(event: MotionEvent): Boolean = when (event.actionMasked) {
    MotionEvent.ACTION_MOVE -> when {
      // Drag for segment selection
      dragging && !openedByTap -> {
        setSentiment(overlayView.resolveSegment(event.rawX))
        true
      }
      // Example: with a touch slop of 8 and a down at 100, a move to 91 gives dx -9 and direction
      // -1. The product is 9, which is more than 8, so dragging starts.
      downX > 0 -> {
        // Check drag distance from the down position
        val pos = event.rawX
        val dx = pos - downX
        val direction = 1f.withSign(dx) // negative for left and positive for right drag

        if (direction * dx > touchSlop) {
          dragging = true
          true
        } else {
          false
        }
      }
      else -> false
    }
    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
      if (dragging && !openedByTap) {
        setSentiment(sentiment)
        finishSelection()
        true
      } else {
        false
      }
    }
    else -> super.onTouchEvent(event)
  }

  /**
   * Delegates to the card, so a single tap runs onButtonClick.
   */
  override fun performClick(): Boolean {
    return binding.cardView.performClick()
  }

  private fun clearListener() {
    listener = null
  }

  fun setListener(listener: SentimentListener) {
    this.listener = listener
  }

  fun setOpenedByTap(opened: Boolean) {
    openedByTap = opened
  }

  fun isOpenedByTap(): Boolean = openedByTap

  fun isOverlayVisible(): Boolean =
    overlayView.overlayViewBinding.overlayContainer.visibility == View.VISIBLE

  internal fun getOverlayView(): SentimentOverlayView = overlayView

  internal fun isDragging(): Boolean = dragging

  internal fun setDownX(x: Float) {
    downX = x
  }

  /**
   * Reports the current sentiment on every call, even when it is unchanged. dragging is cleared
   * here at once and again by onHideEnd when the fade ends.
   */
  fun finishSelection() {
    hide()
    downX = -1f
    listener?.onSentimentChanged(sentiment)
    dragging = false
  }

  /**
   * Only a change restyles anything. 1 maps to positive, 0 to neutral and any other value, such as
   * -1, to negative. The chosen chooser grows to 1.4x scale, while the other two go back to 1x and
   * take the inactive tint.
   */
  fun setSentiment(newSentiment: Int) {
    if (sentiment != newSentiment) {
      sentiment = newSentiment
      // The neutral title colour comes from a theme attribute, while the neutral chooser highlight
      // uses a fixed resource colour.
      val (color, title) = when {
        newSentiment == 1 -> context.getColor(ColorResources.sentimentPositive) to
          resources.getString(StringIds.sentimentPositive)
        newSentiment != 0 -> context.getColor(ColorResources.sentimentNegative) to
          resources.getString(StringIds.sentimentNegative)
        else -> context.resolveThemeAttr(
          ThemeColors.neutralLabelColor
        ) to resources.getString(
          StringIds.sentimentNeutral
        )
      }

      when (newSentiment) {
        0 -> {
          highlight(overlayView.overlayViewBinding.sentimentChooserNeutral, ColorStateList.valueOf(context.getColor(ColorResources.sentimentNeutral)))
          setInactive(overlayView.overlayViewBinding.sentimentChooserNegative)
          setInactive(overlayView.overlayViewBinding.sentimentChooserPositive)
        }
        1 -> {
          highlight(overlayView.overlayViewBinding.sentimentChooserPositive, ColorStateList.valueOf(context.getColor(ColorResources.sentimentPositive)))
          setInactive(overlayView.overlayViewBinding.sentimentChooserNeutral)
          setInactive(overlayView.overlayViewBinding.sentimentChooserNegative)
        }
        else -> {
          highlight(overlayView.overlayViewBinding.sentimentChooserNegative, ColorStateList.valueOf(context.getColor(ColorResources.sentimentNegative)))
          setInactive(overlayView.overlayViewBinding.sentimentChooserNeutral)
          setInactive(overlayView.overlayViewBinding.sentimentChooserPositive)
        }
      }

      // The card title and the overlay label get the same tint and text, so both show the chosen
      // sentiment.
      binding.titleText.backgroundTintList = ColorStateList.valueOf(color)
      binding.titleText.text = title
      overlayView.overlayViewBinding.sentimentLabel.backgroundTintList = ColorStateList.valueOf(color)
      overlayView.overlayViewBinding.sentimentLabel.text = title
    }
  }

  /**
   * Tells the listener first, adds the overlay to the content frame if it is not already there,
   * places it at the divider's window position and fades it in over 200 ms. Exceptions are logged,
   * not thrown.
   */
  fun show() {
    if (!animating) {
      try {
        listener?.onOverlayVisibilityChanged(true)
        animating = true

        // Show overlay
        val container = rootView.findViewById<FrameLayout>(android.R.id.content)
        container?.apply {
          if (indexOfChild(overlayView) == -1) {
            // width and height here belong to the container, since this block runs with the
            // container as receiver.
            addView(overlayView, width, height)

            // Bring the overlay to front again once the next layout pass completes
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                this@SentimentSelector.viewTreeObserver.removeOnGlobalLayoutListener(this)
                container.bringChildToFront(overlayView)
              }
            })
          }

          bringChildToFront(overlayView)
        }

        // Fade in animation
        val (x, y) = IntArray(2).apply {
          binding.divider.getLocationInWindow(this)
        }

        overlayView.positionOverlay(x.toFloat(), y.toFloat())
        overlayView.overlayViewBinding.overlayContainer.alpha = 0f
        overlayView.overlayViewBinding.overlayContainer.visibility = View.VISIBLE

        overlayAnimator = overlayView.overlayViewBinding.overlayContainer.animate()
          .alpha(1f)
          .setDuration(200)
          .withEndAction(::onShowEnd)
        overlayAnimator?.start()
      } catch (ex: Exception) {
        Logger.logException(ex, "Exception while showing sentiment selector.")
      }
    }
  }

  private fun onShowEnd() {
    animating = false
  }

  /**
   * Unlike show, this does not check animating, so it can start while a fade-in is still running.
   */
  fun hide() {
    animating = true
    listener?.onOverlayVisibilityChanged(false)

    // Fade out animation. Removal will be done on animation end
    overlayAnimator = overlayView.overlayViewBinding.overlayContainer.animate()
      .alpha(0f)
      .setDuration(200)
      .withEndAction(::onHideEnd)
    overlayAnimator?.start()
  }

  /**
   * Runs when the fade-out ends. Setting the container to INVISIBLE lets onInterceptTouchEvent
   * take the next down, and the overlay is removed from the content frame.
   */
  private fun onHideEnd() {
    overlayView.overlayViewBinding.overlayContainer.visibility = View.INVISIBLE
    animating = false
    val container = rootView.findViewById<FrameLayout>(android.R.id.content)
    try {
      if (container != null && container.indexOfChild(overlayView) != -1) {
        container.removeView(overlayView)
      }
    } catch (ignore: Exception) {
    }

    dragging = false
    openedByTap = false
  }

  /**
   * animatedFraction runs from 0 to 1, so the scale moves between 1 and 0.9 with the pulse.
   */
  private fun onPulse(it: ValueAnimator) {
    scaleY = 1 - (it.animatedFraction * 0.1f)
    scaleX = scaleY
  }

  /**
   * The scale animates over 200 ms, while the tint is applied at once.
   */
  private fun highlight(view: View, colorStateList: ColorStateList) {
    view.animate()
      .scaleX(1.4f).scaleY(1.4f)
      .setDuration(200)
      .start()
    view.backgroundTintList = colorStateList
  }

  private fun setInactive(view: View) {
    view.animate()
      .scaleX(1f).scaleY(1f)
      .setDuration(200)
      .start()
    view.backgroundTintList = ColorStateList.valueOf(context.getColor(ColorResources.sentimentInactive))
  }
}
