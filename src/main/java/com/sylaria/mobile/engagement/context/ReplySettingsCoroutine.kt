/*
 * Keeps the reply placeholder text in step with the reply settings. It picks the private or public
 * hint and fills in the profile name.
 */
package com.sylaria.mobile.engagement.context

import com.sylaria.mobile.engagement.StyleIds

class ReplySettingsCoroutine(private val details: InboxDetails) {

  suspend operator fun invoke() {
    // collect suspends for as long as the flow runs, so invoke returns only when the flow ends or
    // the caller is cancelled.
    details.contextViewModel.replySettingsFlow.collect {
      details.binding.replyPlaceholder.text = if (it.privateMessage) {
        // If details.context is null, the placeholder text is set to null.
        details.context?.getString(StyleIds.privateReplyHint, it.profile.name)
      } else {
        details.context?.getString(StyleIds.publicReplyHint, it.profile.name)
      }
    }
  }
}
