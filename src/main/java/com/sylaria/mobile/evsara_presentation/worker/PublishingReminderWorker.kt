package com.sylaria.mobile.evsara_presentation.worker

import logging.Logger
import android.content.Context
import android.net.Uri
import android.text.format.DateFormat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.identity2.OwnerRepository
import app.notifications.ChannelSpec
import app.notifications.NotificationHelper
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import posts.PostRepository
import resources.PostReviewStrings
import java.util.Date

class PublishingReminderWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val userStore: OwnerRepository,
    private val repository: PostRepository
) : CoroutineWorker(context, workerParameters) {

    private val publishingChannel = ChannelSpec(
            id = "publisher_not_channel",
            name = PostReviewStrings.publisher_notification_channel_name,
            desc = PostReviewStrings.publisher_notification_channel_description
    )

    override suspend fun doWork(): Result {

        val identityId = userStore.observeIdentityId().value

        // A value of -1 means no identity is stored; the run then ends as success, so WorkManager
        // does not retry it.
        if (identityId == -1) {
            return Result.success()
        }

        // A failed refresh is only logged, and reminders are still built from the post sets
        // already stored.
        try {
            repository.fetchManualFeed(-1, 1)
        } catch (e: Exception) {
            Logger.d(e, "Failed to fetch manual feed")
        }

        // The window runs from one hour back (3,600,000 ms) to thirty minutes ahead (1,800,000
        // ms), and both values fit in Int.
        val now = System.currentTimeMillis()
        val oneHourAgo = Date(now - 1000 * 60 * 60)
        val thirtyMinFromNow = Date(now + 1000 * 60 * 30)
        val currentSets: Array<PostSet> = repository.getPostSets(oneHourAgo, thirtyMinFromNow)
        val availableManualSets = currentSets.filter { it.publishMode == PostSet.PublishMode.MANUAL_POST }

        availableManualSets.forEach {
            showPublishingReminder(it, identityId)

        }
        // This runs after the reminders, so entries older than the start of the window are pruned
        // on every pass.
        NotificationHelper(applicationContext).deleteEntriesBefore(oneHourAgo)
        return Result.success()
    }


    private fun showPublishingReminder(postSet: PostSet, identity: Int) {
        val deepLinkIntent: Uri = Uri.parse("https://social-planner.example/publisher/post/$identity/${postSet.id}")

        val title = applicationContext.getString(PostReviewStrings.publisher_reminder_title)
        val desc = applicationContext.getString(PostReviewStrings.publisher_reminder_description, DateFormat.getTimeFormat(applicationContext).format(postSet.publishTime))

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
