/*
 * Sends one reply through the context view model and then restores the input controls. It uses the
 * given item, text, and the profile and privacy flag from the settings.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import app.engagement.ui.showError
import app.result.Either
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import kotlinx.coroutines.CoroutineScope

class SendReplyCoroutine(private val details: InboxDetails, private val engagementItem: EngagementItem, private val text: String, private val settings: ReplySettings) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val result =
      details.contextViewModel.replyWith(engagementItem, text, settings.profile.profileId, settings.privateMessage)
    val item = result.getOrNull()
    // When no item comes back, the sent text is put back into the input.
    if (item == null) {
      details.binding.replyInput.setText(text)
    }
    // An error value from the Left side is shown to the user.
    if (result is Either.Left) details.showError(result.value)
    // The input, the send button and the hidden progress bar are reset on every outcome.
    details.binding.replyInput.isEnabled = true
    details.binding.progressBar.visibility = View.GONE
    details.binding.sendButton.isEnabled = true
  }
}
