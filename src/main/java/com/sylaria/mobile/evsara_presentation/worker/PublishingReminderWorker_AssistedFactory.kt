package com.sylaria.mobile.evsara_presentation.worker

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import app.identity2.OwnerRepository
import domain.PostSetRepository
import javax.inject.Provider

/**
 * Builds the reminder worker for the app's HiltWorkerFactory, which looks it up under the worker's
 * class name.
 */
class PublishingReminderWorker_AssistedFactory(
    private val userStore: Provider<OwnerRepository>,
    private val repository: Provider<PostSetRepository>,
) : WorkerAssistedFactory<PublishingReminderWorker> {
    /**
     * The providers are resolved on each call, so each worker gets the instances the graph gives
     * at that moment.
     */
    override fun create(context: Context, parameters: WorkerParameters): PublishingReminderWorker =
        PublishingReminderWorker(context, parameters, userStore.get(), repository.get())
}
