package com.sylaria.mobile.engagement.context

import android.view.View
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem

/**
 * Suspending block launched from a click listener of the reply bar.
 */
internal class ReplyBarSendCoroutine(
    private val details: InboxDetails,
    private val item: EngagementItem
) : suspend (Id.H_2) -> Unit {
    /**
     * Flips the send state of the linked [item] for the currently selected item of [details].
     *
     * On success and on failure alike it shows the send button again and hides its loader.
     */
    override suspend fun invoke(scope: Id.H_2) {
        // The new state is the negation of the item's current flag, so each completed call flips
        // it once; two quick taps before the flag updates request the same value twice.
        val result = details.engagementViewModel.updateSendState(
            details.inboxViewModel.selectedItem.value,
            !item.replyBarState.isSendActive
        )
        // Both result branches restore the button and hide the loader, so a failed request never
        // leaves the bar stuck loading.
        when (result) {
            is R3.a_2.c_2 -> {
                details.binding.sendButton.visibility = View.VISIBLE
                details.binding.sendProgress.visibility = View.GONE
            }
            is R3.a_2.b_2 -> {
                details.binding.sendButton.visibility = View.VISIBLE
                details.binding.sendProgress.visibility = View.GONE
            }
        }
    }
}
