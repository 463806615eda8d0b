/*
 * Runs the publishing reminder worker through WorkManager with the app's Hilt worker factory over
 * a publisher fixture, twice, and checks that exactly one notification results. Of three post
 * sets, only the one due now and marked manual is expected to be reminded; the one three hours out
 * and the one not marked manual are not. Each run must finish before the next is queued, and the
 * fixture is closed after the test.
 */
package com.sylaria.mobile.evsara_presentation.worker

import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import postset.repository.PublisherFixture

@RunWith(RobolectricTestRunner::class)
class PublishingReminderWorkerTest {
    private val fixture = PublisherFixture()

    @After
    fun close() = fixture.close()

    @Test
    fun aDuePostToPublishByHandIsRemindedOnce() {
        fixture.postSet(1, hoursFromNow = 0, manual = true)
        fixture.postSet(2, hoursFromNow = 3, manual = true)
        fixture.postSet(3, hoursFromNow = 0)
        // The app's worker factory, as the application hands it to WorkManager
        val factory = PublishingReminderWorker_AssistedFactory({ fixture.owners }, { fixture.repository })
        // provideFactory maps the worker's class name to a provider of the assisted factory, and
        // WorkManager asks for the worker by that name.
        val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(PublishingReminderWorker::class.java.name to javax.inject.Provider { factory })
        )
        WorkManager.initialize(
            fixture.context,
            // Robolectric leaves the application's process name empty once its manifest holds application meta-data
            // (the maps' gms version), and WorkManager would then take this for a secondary process and run nothing.
            Configuration.Builder().setWorkerFactory(workerFactory).setDefaultProcessName(fixture.context.packageName).build(),
        )
        val notifications = shadowOf(fixture.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The second run goes over the same posts, so it checks that a post already reminded is
        // not notified again; both runs must succeed.
        repeat(2) {
            val run = OneTimeWorkRequestBuilder<PublishingReminderWorker>().build()
            WorkManager.getInstance(fixture.context).enqueue(run)
            val deadline = System.currentTimeMillis() + 10_000
            // Polls up to 10 s, idling the main looper and sleeping, until the work is finished; a
            // missing WorkInfo counts as unfinished.
            while (WorkManager.getInstance(fixture.context).getWorkInfoById(run.id).get()?.state?.isFinished != true &&
                System.currentTimeMillis() < deadline
            ) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // If the deadline passed first, the state is not SUCCEEDED and this fails.
            assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(fixture.context).getWorkInfoById(run.id).get()?.state)
        }

        // Two runs and one notification: the second run adds none.
        assertEquals(1, notifications.allNotifications.size)
        val reminder = notifications.allNotifications.single()
        assertEquals("Time to publish", reminder.extras.getCharSequence("android.title").toString())
        // The content intent's saved intent carries the post's link as its data.
        assertEquals(
            "https://social-planner.example/publisher/post/9/1",
            shadowOf(reminder.contentIntent).savedIntent.data.toString(),
        )
    }
}
