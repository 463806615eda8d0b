/*
 * Logs each non-null error with Timber and shows its message as a short toast on the activity.
 * Null values are ignored, and a null message shows "Unknown error".
 */
package com.sylaria.mobile.cloud

import timber.log.Timber
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorToastCollector(private val activity: MainActivity) :
    FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) = showError(value)

    private suspend fun showError(value: Throwable?) {
        value?.let {
            Timber.e(it)
            Toast.makeText(activity, it.message ?: "Unknown error", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
