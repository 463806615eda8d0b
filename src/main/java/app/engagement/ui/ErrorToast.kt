/*
 * Shows an API error as a notification bar. HTTP 408 gets a timeout message, other HTTP errors
 * with a body show their message, and anything else gets a generic error text.
 */
package app.engagement.ui

import androidx.fragment.app.Fragment

import app.common.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.error.ApiError
import app.notice.NotificationBar
import app.notice.NotificationBar.NotificationStyle

fun Fragment.showError(error: ApiError) {
    // A FragmentContextWrapper is unwrapped so the bar is built on its baseContext, while strings still
    // come from the fragment context.
    var base = requireContext()
    if(base is FragmentContextWrapper) {
        base = base.baseContext
    }
    // 408 is checked first, so a timeout that has a body still gets the timeout text, shown
    // without the error style.
    if(error is ApiError.HttpError && error.code == 408) {
        NotificationBar(base, requireContext().getString(R.string.request_timeout)).show()
    } else if(error is ApiError.HttpError && error.hasBody()) {
        NotificationBar(base, requireContext().getString(R.string.error_title), error.message, NotificationStyle.ERROR).show()
    } else {
        NotificationBar(base, requireContext().getString(R.string.error_title), requireContext().getString(R.string.error_generic_message), NotificationStyle.ERROR).show()
    }
}
