/*
 * Runs a Downloadable behind a progress dialog and reports its state through LiveData. Creating
 * the dialog starts the task and begins a main-thread poll every 500 ms. Each poll copies the
 * task's progress into the bar and its status into the LiveData. The poll dismisses the dialog
 * once the status is FINISHED or FAILED. Cancelling stops the task, and destroying the fragment
 * removes any poll still queued.
 */
package app.download

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Starts [task] and shows its progress until it finishes or fails; [statusLiveData] tells the
 * caller which. Cancelling the dialog cancels the download.
 */
class DownloadDialogFragment(private val task: Downloadable) : DialogFragment() {
    /**
     * Starts at INIT and is written only on the main thread, by the poll and by onCancel.
     */
    private val status = MutableLiveData(DownloadStatus.INIT)
    val statusLiveData: LiveData<DownloadStatus> = status
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var progressBar: ProgressBar

    private val poll = object : Runnable {
        override fun run() {
            val current = task.status()
            progressBar.progress = task.progress()
            status.value = current
            // A terminal state ends the loop. Any other status, INIT included, schedules the next
            // check, so polling goes on until the task finishes or fails or the fragment is
            // destroyed.
            if (current == DownloadStatus.FINISHED || current == DownloadStatus.FAILED) dismissAllowingStateLoss()
            else handler.postDelayed(this, 500)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The bar is created here, before the poll is posted, because the poll writes to it; with
        // max 100, progress() values are read as parts of 100.
        progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        task.start()
        handler.post(poll)
        return AlertDialog.Builder(requireContext())
            .setTitle(task.label())
            .setView(progressBar)
            .setNegativeButton(android.R.string.cancel) { _, _ -> task.cancel() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        task.cancel()
        status.value = task.status()
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        // Without this, a queued poll could run after the fragment is gone and touch its dismissed
        // dialog and bar.
        handler.removeCallbacks(poll)
        super.onDestroy()
    }
}
