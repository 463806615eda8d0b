/*
 * Turns gesture detector callbacks into SentimentSelector actions. A long press opens the overlay
 * if it is hidden, and a down event records the starting x. Scrolls and flings pick the segment
 * under the finger during a drag that did not begin with a tap, and every fling ends the
 * selection.
 */
package com.sylaria.mobile.engagement.views

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener(private val selector: SentimentSelector) : GestureDetector.SimpleOnGestureListener() {
  override fun onLongPress(e: MotionEvent) {
    if (!selector.isOverlayVisible()) {
      selector.show()
    }
  }

  override fun onDown(e: MotionEvent): Boolean {
    selector.setDownX(e.rawX)
    return true
  }

  override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
    if (selector.isDragging() && !selector.isOpenedByTap()) {
      selector.setSentiment(selector.getOverlayView().resolveSegment(e2.rawX))
    }

    selector.finishSelection()
    return true
  }

  override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
    if (selector.isDragging() && !selector.isOpenedByTap()) {
      selector.setSentiment(selector.getOverlayView().resolveSegment(e2.rawX))
    }
    return true
  }

  /**
   * A confirmed single tap goes to the card's click handler, which opens or closes the overlay.
   */
  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    return selector.performClick()
  }
}
