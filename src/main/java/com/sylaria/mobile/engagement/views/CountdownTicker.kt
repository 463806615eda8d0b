/*
 * Runnable that works out how much of a WabTimer's reply window is left since its last inbound
 * time and shows it as days, hours, minutes and seconds. It posts itself again every 500 ms while
 * time remains and the view is attached.
 */
package com.sylaria.mobile.engagement.views

import com.sylaria.mobile.engagement.StyleIds

class CountdownTicker(val timer: WabTimer) : Runnable {
  override fun run() {
    val currentTime = System.currentTimeMillis()
    val diff = (currentTime - timer.lastInboundDate.time) / 1000
    val remainingSeconds = timer.replyTimeSeconds - diff

    // Example: 90061 seconds left gives 25 hours, which shows as 1 day, 1 hour, 1 minute and 1
    // second.
    val hours = remainingSeconds / 3600
    val days = hours / 24
    val remainingHours = hours % 24
    val minutes = (remainingSeconds % 3600) / 60
    val remainingSecondsDisplay = remainingSeconds % 60

    if (remainingSeconds > 0) {
      timer.binding.leftText.text = timer.resources.getString(StyleIds.replyTimeRemaining)
      timer.binding.rightText.text = String.format("\ue61b %02dd:%02dh:%02dm:%02ds",
        days, remainingHours, minutes, remainingSecondsDisplay)
      if (timer.isAttachedToWindow) {
        timer.timerHandler.postDelayed(this, 500)
      }
    } else {
      timer.binding.leftText.text = timer.resources.getString(StyleIds.replyTimeExpired)
      timer.binding.rightText.text = null
    }
  }
}
