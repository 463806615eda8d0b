/*
 * Checks the FaceliftCloudApplication that Robolectric creates. It checks the type of its
 * generated component and the analytics it registers. It also checks that its WorkManager
 * configuration uses its injected worker factory, and that this factory builds a
 * PublishingReminderWorker from the class name.
 */
package com.sylaria.mobile.cloud

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.sylaria.mobile.evsara_presentation.worker.PublishingReminderWorker
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.AnalyticsRegistry
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class FaceliftCloudApplicationTest {
    private val app: FaceliftCloudApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun theApplicationBuildsItsComponentAndInjectsItself() {
        assertTrue(app.generatedComponent() is CloudViewComponent)
        // Set by the injector and started in onCreate
        assertSame(app.fcAnalytics, AnalyticsRegistry.analytics)
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
    }

    @Test
    fun theWorkerFactoryMakesTheReminderWorker() {
        // Runs every task on the calling thread, so building the worker needs no background
        // threads.
        val executor = Executor { it.run() }
        // Parameters for a first attempt with no input or tags. The last two arguments are the
        // progress and foreground updaters, which throw if called, since the worker is only
        // created and never run.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
        )

        // The factory is asked by class name, as WorkManager asks it.
        val worker = app.workManagerConfiguration.workerFactory.createWorker(app, PublishingReminderWorker::class.java.name, parameters)

        assertTrue(worker is PublishingReminderWorker)
    }
}
