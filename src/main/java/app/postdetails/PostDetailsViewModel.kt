/*
 * Loads one post set and its details from the repository into state flows, reports analytics
 * events, and downloads the set's media into the shared MediaStore so it can be posted to
 * Instagram. setPost has to run first, because start and markManualProfilesAsDone read the current
 * post set and do nothing while it is null. start checks that Instagram is installed and adds up
 * the Content-Length of every media URL. It then downloads each asset in order on the IO
 * dispatcher and reports progress through downloadStateFlow. cancelDownload cancels the shared
 * downloadJob, which the asset loop, copyStream and downloadAsset each check so they can stop
 * early and delete an unfinished entry.
 */
package app.postdetails

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostDetails
import com.sylaria.mobile.publisher.data.InstagramAccount
import analytics.FcAnalytics
import domain.PostSetRepository
import logs.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.FcAnalyticsEvents
import java.io.BufferedInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.Locale

class PostDetailsViewModel(
    private val context: Context,
    private val postSetRepository: PostSetRepository,
    private val fcAnalytics: FcAnalytics
) : ViewModel() {

    /**
     * Job of the latest start call. The asset loop, copyStream and downloadAsset read it as their
     * cancellation signal, so a new start call replaces the job they watch.
     */
    private var downloadJob: Job? = null

    /**
     * Moves from Init to DownloadingAssets, then to Done or Failed. cancelDownload sets Canceled,
     * and start sets InstagramMissing when the package check fails.
     */
    private val downloadState = MutableStateFlow<DownloadState>(DownloadState.Init)
    val downloadStateFlow = downloadState.asStateFlow()

    private val postSetState =
        MutableStateFlow<PostSet?>(null)
    val postSetFlow: StateFlow<PostSet?> = postSetState

    private val postDetailsState =
        MutableStateFlow<PostDetails?>(null)
    val postDetailsFlow: StateFlow<PostDetails?> = postDetailsState

    /**
     * Holds the latest exception from a repository call, and no shown code clears it.
     */
    private val errorState = MutableStateFlow<Exception?>(null)
    val errorFlow: StateFlow<Exception?> = errorState

    /**
     * Set to true only after a successful mark-as-done with manual false, and no shown code sets
     * it back.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState

    /**
     * The state becomes Canceled at once, but the running copy stops only at its next chunk.
     * Because the job is cancelled, start then skips its Done update, so Canceled stays.
     */
    fun cancelDownload() {
        downloadJob?.cancel()
        downloadState.update {
            DownloadState.Canceled
        }
    }

    /**
     * The remaining count is profiles minus done: 5 profiles with 2 done gives 3. The last event
     * argument is the inverse of manual.
     */
    fun markManualProfilesAsDone(profiles: List<InstagramAccount>, manual: Boolean) {
        val postSet = postSetFlow.value ?: return

        fcAnalytics.track(
            FcAnalyticsEvents.manualProfilesDone(
                capitalizeName(postSet.instagramShare.caption),
                postSet.instagramShare.profiles.size,
                postSet.instagramShare.profiles.size - postSet.instagramShare.doneCount,
                !manual
            )
        )

        viewModelScope.launch {
            // A thrown exception goes to errorFlow and counts as failure, so loadingState is left
            // unchanged.
            val success = try {
                postSetRepository.markProfilesAsDone(postSet, profiles)
            } catch (e: Exception) {
                errorState.emit(e)
                false
            }
            if (success && !manual) loadingState.emit(true)
        }
    }

    /**
     * Only the first character is title-cased, using the default locale: "summer sale" becomes
     * "Summer sale". An empty string comes back unchanged.
     */
    private fun capitalizeName(value: String): String {
        return value.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    /**
     * Finds the activities that can handle the market URI and launches the one whose package is
     * com.android.vending, naming it explicitly as the component. Nothing happens if the package
     * manager is null or no activity matches.
     */
    fun openInstagramInPlayStore() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.instagram.android")
        )
        val pm = context.packageManager
        val apps = pm?.queryIntentActivities(intent, 0) ?: return
        for (resolveInfo in apps) {
            if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.vending") {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val componentName = ComponentName(
                    resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                // make sure it does NOT open in the stack of your activity
                intent.component = componentName
                context.startActivity(intent)
                return
            }
        }
    }

    /**
     * Starts two independent collectors, one for the post set and one for its details. Each
     * re-emits every value the repository produces, and a failure in either one goes to errorFlow
     * without stopping the other.
     */
    fun setPost(postId: Int) {
        viewModelScope.launch {
            try {
                postSetRepository.getPost(postId).collect { postSetState.emit(it) }
            } catch (e: Exception) {
                errorState.emit(e)
            }
        }

        viewModelScope.launch {
            try {
                postSetRepository.getDetails(postId).collect { postDetailsState.emit(it) }
            } catch (e: Exception) {
                errorState.emit(e)
            }
        }
    }

    /**
     * Does nothing when no post set is loaded or it has no Instagram share.
     */
    fun start() {
        postSetFlow.value?.instagramShare?.let { instagramShare ->
            val installed = isInstagramInstalled()
            if (!installed) {
                downloadState.update {
                    DownloadState.InstagramMissing
                }
                return
            }

            fcAnalytics.track(
                FcAnalyticsEvents.downloadStarted(
                    capitalizeName(instagramShare.caption),
                    instagramShare.profiles.size,
                    instagramShare.profiles.size - instagramShare.doneCount,
                    instagramShare.mediaItems.size
                )
            )

            downloadJob =
                viewModelScope.launch(context = Dispatchers.IO) {
                    downloadState.update {
                        DownloadState.DownloadingAssets()
                    }

                    try {
                        val assets = instagramShare.mediaItems.map { media -> media.url }
                        // The total is the sum of each Content-Length. Asking for identity
                        // encoding keeps the reported length equal to the bytes read. A server
                        // that reports no length gives -1, which is left out of the total.
                        val totalAssetsSize = assets
                            .map { assetUrl ->
                                val url = URL(assetUrl)
                                // Opening the connection sends nothing. Reading contentLength
                                // connects and returns the header value: lengths 1000, -1 and 500
                                // give a total of 1500.
                                val conn = url.openConnection()
                                conn.setRequestProperty("Accept-Encoding", "identity")
                                conn.contentLength
                            }
                            .filter { it > 0 }
                            .sum()

                        downloadState.update {
                            DownloadState.DownloadingAssets(totalSize = totalAssetsSize)
                        }

                        // Assets are handled lazily and in order. takeWhile checks the job before
                        // each one, so after cancellation no further asset starts. The list holds
                        // the content URI string that downloadAsset returns for each asset it
                        // handled.
                        val files: List<String> = assets.asSequence().takeWhile { downloadJob?.isActive == true }.map { assetUrl ->
                            return@map downloadAsset(assetUrl)
                        }.toList()

                        // Only a download that was not cancelled is passed to the media scanner
                        // and reported as Done.
                        if (downloadJob?.isCancelled == false) {
                            MediaScannerConnection.scanFile(
                                context,
                                files.toTypedArray(),
                                null,
                                null
                            )

                            downloadState.update {
                                DownloadState.Done(files = files)
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.error(e, "Error while downloading Instagram media")
                        downloadState.update {
                            DownloadState.Failed
                        }

                        fcAnalytics.track(
                            FcAnalyticsEvents.downloadFailed(
                                capitalizeName(instagramShare.caption),
                                instagramShare.mediaItems.map { capitalizeName(it.name) }
                            )
                        )
                    }
                }
        }
    }

    /**
     * Returns true when the package manager finds the package. Any exception, such as the package
     * not being found, returns false.
     */
    private fun isInstagramInstalled(): Boolean {
        return try {
            context.packageManager
                .getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    // Inserts the asset into MediaStore as pending, writes it and then publishes it.
    private fun downloadAsset(assetUrl: String): String {
        val url = URL(assetUrl)

        // A query is only recognized when "?" comes after the first character. lastIndexOf
        // searches backward from the "?", so the text between the last slash and the query is
        // taken.
        val paramIndex = assetUrl.indexOf("?")
        val timestamp = System.currentTimeMillis()
        val fileMetaData = if (paramIndex > 0) {
            assetUrl.substring(
                assetUrl.lastIndexOf("/", paramIndex) + 1,
                paramIndex
            )
        } else {
            assetUrl.substring(assetUrl.lastIndexOf("/") + 1)
        }

        // The name is the current millis, an escaped underscore and the URL text after its last
        // slash, up to any query. Example: for "https://h/a/b.jpg?x=1" at millis 1000, the name is
        // 1000\_b.jpg.
        val name = "$timestamp\\_$fileMetaData"

        // When the extension maps to no known MIME type, the type falls back to the server's
        // Content-Type, read with 150 ms connect and read timeouts. That value may be null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(assetUrl)
        val resolver = context.contentResolver

        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
            ?: run {
                val connection = URL(assetUrl).openConnection()
                connection.connectTimeout = 150
                connection.readTimeout = 150

                connection.contentType
            }

        val values = ContentValues()
        // The type is matched with contains. Images go to Pictures/Acme Media and videos to
        // Movies/Acme Media, both inserted as pending. Any other type goes into the Files
        // collection with empty values, so it gets no name and no pending flag.
        val collection = if (mimeType != null && mimeType.contains("image/")) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Acme Media")
            values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
            values.put(MediaStore.MediaColumns.DATE_TAKEN, timestamp)
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else if (mimeType != null && mimeType.contains("video/")) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Acme Media")
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
            values.put(MediaStore.MediaColumns.DATE_TAKEN, timestamp)
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }

        // If the insert returns null, the !! below throws, and start catches it and reports
        // Failed.
        val uri = resolver.insert(collection, values)
        url.openStream().use { input ->
            resolver.openOutputStream(uri!!, "w").use { output ->
                copyStream(input!!, output!!)
            }
            input.close()
        }

        // A copy cut short by cancellation is removed instead of being published.
        if (downloadJob?.isActive != true) {
            resolver.delete(uri!!, null, null)
            return uri.toString()
        }

        // The values are cleared so the update changes only IS_PENDING. Setting it to 0 publishes
        // the entry to other apps.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri!!, values, null, null)

        AppLogger.info("Downloaded asset: $uri")
        return uri.toString()
    }

    /**
     * Copies in 1024-byte chunks and adds each chunk's byte count to currentSize. Three full
     * chunks and a final 200 bytes give 3272. Progress is added only while the state is
     * DownloadingAssets, so after Canceled it is ignored.
     */
    private fun copyStream(input: InputStream, output: OutputStream) {
        val `is` = BufferedInputStream(input)
        val data = ByteArray(1024)
        var count = `is`.read(data)
        while (count != -1) {
            // Stop copying as soon as the download job is no longer active
            val isActive = downloadJob?.isActive == true
            // Once the job is cancelled or finished, the copy stops at the next chunk boundary and
            // leaves a partly written file behind, which the caller then deletes.
            if (!isActive) {
                break
            }

            output.write(data, 0, count)

            downloadState.update {
                when (it) {
                    is DownloadState.DownloadingAssets -> {
                        it.copy(currentSize = it.currentSize + count)
                    }

                    else -> it
                }
            }
            count = `is`.read(data)
        }

        // Closes both streams here as well, and the caller's use blocks close them again
        // afterwards.
        output.flush()
        output.close()
        `is`.close()
    }

    sealed class DownloadState {
        data object Init : DownloadState()
        data class Done(val files: List<String>) : DownloadState()
        data object Failed : DownloadState()
        data object Canceled : DownloadState()
        data object InstagramMissing : DownloadState()
        /**
         * currentSize adds up the bytes written as a Float. totalSize is the Content-Length sum
         * and stays 0 until start has read those lengths.
         */
        data class DownloadingAssets(val currentSize: Float = 0f, val totalSize: Int = 0) :
            DownloadState()
    }
}
