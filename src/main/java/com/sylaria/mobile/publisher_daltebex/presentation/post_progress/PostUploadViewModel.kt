/*
 * Runs the upload-then-publish flow for a composed post. start launches one coroutine that uploads
 * each image in turn, collects the returned media ids and then sends a publish request built from
 * the composer view state. Status and progress are exposed as state flows: upload callbacks write
 * fractions into progress, and a collector on status resets progress whenever the state leaves
 * uploading or publishing. cancel stops the running job and marks the flow canceled.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_progress

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.identity2.OwnerRepository
import com.sylaria.mobile.core.ProgressListener
import com.sylaria.mobile.publisher_daltebex.data.uploader.PublishPostRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logs.AppLogger
import mediaupload.MediaLibraryUploader
import mediaupload.MediaUtils
import B6.PostStatus
import Z6.PostViewState
import publication.PublicationService

class PostUploadViewModel(
    private val context: Context,
    private val postCreatorViewState: PostViewState,
    private val userStore: OwnerRepository,
    private val publicationService: PublicationService,
    private val mediaLibraryUploader: MediaLibraryUploader
) : ViewModel() {

    /**
     * The toString overrides give each state a short label instead of the default data object
     * name.
     */
    sealed class UploadState {
        data object InitState : UploadState() {
            override fun toString() = "Init"
        }
        data object UploadingAssetsState : UploadState() {
            override fun toString() = "UploadingAssets"
        }
        data object PublishingState : UploadState() {
            override fun toString() = "Publishing"
        }
        data object FailedState : UploadState() {
            override fun toString() = "Failed"
        }

        data object CanceledState : UploadState() {
            override fun toString() = "Canceled"
        }
        data object DoneState : UploadState() {
            override fun toString() = "Done"
        }
    }

    /**
     * Holds the job from the latest start call so that cancel can stop it; each start replaces it.
     */
    private var uploadJob: Job? = null

    private val mutableStatus = MutableStateFlow<UploadState>(UploadState.InitState)
    private val mutableProgress = MutableStateFlow(0.0F)
    /**
     * The collector is launched in viewModelScope at construction and lives until the ViewModel is
     * cleared. Entering Init, Failed, Canceled or Done zeroes progress, so a finished or aborted
     * run never leaves a stale bar.
     */
    val currentStatus = mutableStatus.asStateFlow().also { status ->
        status.onEach {
            if (it !is UploadState.PublishingState && it !is UploadState.UploadingAssetsState) {
                mutableProgress.update { 0.0F }
            }
        }.launchIn(viewModelScope)
    }


    val progress = mutableProgress.asStateFlow()

    private suspend fun publish(assetIds: List<String>?, forceDraft: Boolean): Boolean {
        // forceDraft overrides the chosen schedule mode; otherwise the status comes from the
        // composer.
        val postStatus = if (forceDraft) PostStatus.DRAFT
            else postCreatorViewState.scheduleMode.value
        val publishContent = PublishPostRequest.create(
            userStore.currentFilter?.userId.toString(),
            postCreatorViewState.caption.value,
            assetIds,
            postCreatorViewState.filterState.value,
            postCreatorViewState.selectedProfiles.value,
            postStatus,
            postCreatorViewState.scheduledDate.value,
        )

        try {
            val response = publicationService.publishPost(publishContent)
            return response.isSuccessful
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancel stops the coroutine instead of being logged
            // as a failure. Any other exception falls through to return false.
            if (e is CancellationException) throw e
            AppLogger.error(e, "Error publishing post" )
        }

        return false
    }

    private fun applyReplacements(input: String, vararg replacements: Pair<String, String>): String {
        var result = input
        for (replacement in replacements) {
            result = result.replace(replacement.first, replacement.second)
        }
        return result
    }

    private suspend fun uploadMedia(assetBitmap: Bitmap): String? {

        // Channels are uppercased before deduplication, so profiles on channels a, A and b yield A
        // and B, joined as " A B ".
        val distinctChannels = postCreatorViewState.selectedProfiles.value.map { profile -> profile.channel.name.uppercase() }.distinct()
        val userAgentString = distinctChannels.joinToString(separator = " ", prefix = " ", postfix = " ")
        val userAgent = Base64.encodeToString(MediaUtils.buildUserAgentBytes(context, userAgentString), Base64.NO_WRAP)
        // Turns standard Base64 into a URL-safe form without padding, so "ab+/==" becomes "ab-_",
        // which keeps the asset name free of slashes.
        val userAgentSafe = applyReplacements(userAgent, "+" to "-", "/" to "_", "=" to "");
        val assetName = "dalteBex-$userAgentSafe.jpg"

        return mediaLibraryUploader.uploadSingleImage(
            assetBitmap,
            assetName,
            object : ProgressListener {
                override fun onProgress(progressValue: Int) {
                    // The listener reports 0 to 100; the flow holds a 0.0 to 1.0 fraction, so 45
                    // becomes 0.45.
                    mutableProgress.update { progressValue.toFloat()/100 }
                }
            })


    }

    fun cancel() {
        uploadJob?.cancel()
        // The status is set even when no job was ever started.
        mutableStatus.update { UploadState.CanceledState }
    }

    fun start() {

        uploadJob = viewModelScope.launch(Dispatchers.Main) {
            try {

            val mediaIds: MutableList<String> = mutableListOf()
            val assets = postCreatorViewState.images.value
            for(asset in assets) {
                    // The status is set for every asset. With no images the loop is skipped and
                    // the flow goes straight to publishing.
                    mutableStatus.update { UploadState.UploadingAssetsState }
                    val newMediaId: String? = uploadMedia(asset.bitmap)
                    if (newMediaId != null) {
                        mediaIds.add(newMediaId)
                    } else {
                        // There was a problem uploading one of the assets - bailing out
                        mutableStatus.update { UploadState.FailedState }
                        // The first failed upload stops the whole run; ids collected so far are
                        // not published.
                        return@launch
                    }
            }

                mutableStatus.update { UploadState.PublishingState }
                // The enabled flag is passed as forceDraft, so when it is true the post is saved
                // as a draft.
                val isDraft = postCreatorViewState.enabled.value
                // An empty id list is sent as null rather than as an empty list.
                val success: Boolean = publish(if (mediaIds.isEmpty()) null else mediaIds, isDraft)
                mutableStatus.update { if (success) UploadState.DoneState else UploadState.FailedState }

            } catch (e: Exception) {
                // Rethrown so that cancellation is not reported as Failed, which would overwrite
                // the Canceled status set by cancel.
                if (e is CancellationException) throw e
                AppLogger.error(e, "Error while uploading media" )
                mutableStatus.update { UploadState.FailedState }
            }

        }
    }
}
