/*
 * Background job that reminds the signed-in owner about post sets waiting for manual publishing.
 * doWork first refreshes the manual feed. It then asks the repository for post sets in a window
 * from one hour ago to thirty minutes ahead and shows one notification per manual set through
 * showPublishingReminder. Last, it prunes notification entries older than the window start.
 */
package com.sylaria.mobile.evsara_presentation.worker

import android.content.Context
import android.net.Uri
import android.text.format.DateFormat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.identity2.OwnerRepository
import app.notifications.ChannelSpec
import app.notifications.NotificationHelper
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import domain.PostSetRepository
import resources.R
import timber.log.Timber
import java.util.Date

@HiltWorker
class PublishingReminderWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val userStore: OwnerRepository,
    private val repository: PostSetRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * Every reminder from this worker goes to this one channel, with a localized name and
     * description.
     */
    private val publishingChannel = ChannelSpec(
            channelId = "publisher_not_channel",
            channelNameResource = R.string.publisher_notification_channel_name,
            channelDescriptionResource = R.string.publisher_notification_channel_description
    )

    override suspend fun doWork(): Result {

        // The identity is read once, and that value goes into every deep link built in this run.
        val identityId = userStore.identityId.value

        // An identity of -1 ends the run with success, so nothing is fetched or shown and the work
        // is not retried.
        if (identityId == -1) {
            return Result.success()
        }

        try {
            repository.fetchManualFeed(-1, 1)
        } catch (e: Exception) {
            // A failed refresh is only logged, so reminders are still built from the post sets the
            // repository already holds.
            Timber.d(e, "Failed to fetch manual feed")
        }

        val now = System.currentTimeMillis()
        // Example: at 12:00 the window runs from 11:00 to 12:30; the millisecond products fit in
        // Int before being widened against the Long time.
        val oneHourAgo = Date(now - 1000 * 60 * 60)
        val thirtyMinFromNow = Date(now + 1000 * 60 * 30)
        val currentSets: Array<PostSet> = repository.getPostSetsBetween(oneHourAgo, thirtyMinFromNow)
        // Sets in any other publish mode get no reminder.
        val availableManualSets = currentSets.filter { it.publishMode == PostSet.PublishMode.MANUAL_POST }

        availableManualSets.forEach {
            showPublishingReminder(it, identityId)

        }
        // Pruning reuses the query's lower bound, so entries older than the window are dropped.
        NotificationHelper(applicationContext).deleteEntriesBefore(oneHourAgo)
        return Result.success()
    }


    private fun showPublishingReminder(postSet: PostSet, identity: Int) {
        val deepLinkIntent: Uri = Uri.parse("https://social-planner.example/publisher/post/$identity/${postSet.id}")

        val title = applicationContext.getString(R.string.publisher_reminder_title)
        // The publish time is formatted in the device's 12- or 24-hour style.
        val desc = applicationContext.getString(R.string.publisher_reminder_description, DateFormat.getTimeFormat(applicationContext).format(postSet.publishTime))

        NotificationHelper(applicationContext)
                .showNotification(
                        postSet.id,
                        deepLinkIntent,
                        title,
                        desc,
                        publishingChannel
                )
    }
}
