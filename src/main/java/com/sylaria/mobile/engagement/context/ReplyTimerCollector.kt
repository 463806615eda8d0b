/*
 * Feeds the last inbound date and reply window into the reply timer view. It also enables or
 * disables the send controls depending on whether the window has lapsed. The window is checked
 * only when a value is emitted.
 */
package com.sylaria.mobile.engagement.context

import android.widget.ImageButton
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class ReplyTimerCollector(private val details: InboxDetails, private val button: ImageButton) : FlowCollector<Pair<Date?, Long?>> {
  override suspend fun emit(value: Pair<Date?, Long?>) {
    val (date, seconds) = value
    // If either value is null, nothing is changed.
    if(date != null && seconds != null) {

      details.binding.replyTimer.apply {
        lastInboundDate = date
        replyTimeSeconds = seconds
        refresh()
      }

      // the reply window has expired
      if(System.currentTimeMillis() - date.time > (seconds * 1000)) {
        details.binding.sendButton.isEnabled = false
        details.binding.replyInput.isEnabled = false
        button.isEnabled = false
        button.alpha = 0.5f
      } else {
        details.binding.sendButton.isEnabled = true
        details.binding.replyInput.isEnabled = true
        button.isEnabled = true
        button.alpha = 1f
      }
    }
  }
}
