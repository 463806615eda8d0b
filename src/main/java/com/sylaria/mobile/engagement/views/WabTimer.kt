package com.sylaria.mobile.engagement.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.engagement.binding.TwoTextRowBinding
import java.util.Date

/**
 * Row showing the time left in a reply window counted from lastInboundDate.
 */
class WabTimer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
  internal val timerHandler = Handler(context.mainLooper)
  internal val binding = TwoTextRowBinding.inflate(LayoutInflater.from(context), this, true)
  // Default reply window of 24 hours
  var replyTimeSeconds: Long = 24L * 60 * 60
  var lastInboundDate = Date()
  private val ticker = CountdownTicker(this)

  /**
   * Runs the first tick at once on the main looper; the ticker then reposts itself.
   */
  fun start() {
    timerHandler.postDelayed(ticker, 0)
  }

  /** Restarts the countdown from the current window (one ticker at a time). */
  fun refresh() {
    timerHandler.removeCallbacks(ticker)
    start()
  }
}
