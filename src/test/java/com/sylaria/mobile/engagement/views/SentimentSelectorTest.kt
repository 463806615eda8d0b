/*
 * Builds a sentiment selector in a plain activity with the app theme and records each value it
 * reports to its listener. One test taps through the overlay's buttons; the other positions the
 * overlay and maps horizontal positions to segments.
 */
package com.sylaria.mobile.engagement.views

import android.app.Activity
import android.os.Looper
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SentimentSelectorTest {
  private fun selector(): Pair<SentimentSelector, MutableList<Int>> {
    val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    // The theme is set before the selector is created, so the view is built against it.
    activity.setTheme(R.style.AppTheme)
    val selector = SentimentSelector(activity, Robolectric.buildAttributeSet().build())
    activity.setContentView(selector)
    val chosen = mutableListOf<Int>()
    selector.setListener(object : SentimentSelector.SentimentListener {
      override fun onOverlayVisibilityChanged(isShown: Boolean) {}
      override fun onSentimentChanged(sentiment: Int) { chosen += sentiment }
    })
    return selector to chosen
  }

  @Test
  fun tapOpensOverlayAndAChoiceReachesTheListener() {
    val (selector, chosen) = selector()
    assertFalse(selector.isOverlayVisible())

    selector.performClick()
    // Showing the overlay goes through the main looper, so the looper is idled before visibility
    // is checked.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(selector.isOverlayVisible())

    val overlay = selector.getOverlayView().overlayViewBinding
    overlay.likeButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The like button reports 1 and sets the label to the positive text.
    assertEquals(listOf(1), chosen)
    assertEquals(selector.resources.getString(R.string.engagement_sentiment_positive), overlay.sentimentLabel.text)

    selector.performClick()
    // No idle is needed between these clicks: the dislike choice, -1, reaches the listener at
    // once.
    overlay.dislikeButton.performClick()
    assertEquals(listOf(1, -1), chosen)
  }

  @Test
  fun dragPositionPicksTheSegment() {
    val (selector, _) = selector()
    val overlay = selector.getOverlayView()
    // With the overlay placed at 900, 500, the checks use x positions at both ends, 0 and 950, so
    // neither lands in the neutral third.
    overlay.positionOverlay(900f, 500f)
    // Left of the neutral third is positive, right of it negative.
    assertEquals(1, overlay.resolveSegment(0f))
    assertEquals(-1, overlay.resolveSegment(950f))
  }
}
