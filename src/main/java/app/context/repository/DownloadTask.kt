/*
 * Downloads the file at one URL in two stages. start() sends a Volley HEAD request through the
 * inherited enqueue. When its headers arrive, the file name is taken from Content-Disposition and
 * the real transfer is handed to the system DownloadManager. That callback stores the
 * DownloadManager id and the name in this object's fields, and status(), progress() and cancel()
 * then query or remove that id. A failed HEAD request only sets a flag that status() reports.
 */
package app.context.repository

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import app.download.DownloadStatus
import app.download.Downloadable
import logging.Logger as ErrorLogger
import app.media.MediaConfig
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.sylaria.mobile.core.CloudRequestClient
import com.sylaria.mobile.engagement.StyleIds
import java.util.regex.Pattern

class DownloadTask(
    context: Context,
    private val url: String,
) : CloudRequestClient(context), Downloadable {

    /**
     * Set only by a failed HEAD request; status() reports it only while no DownloadManager row is
     * found.
     */
    private var hasError: Boolean = false
    /**
     * Null until parseNetworkResponse enqueues the transfer; every later query and cancel is keyed
     * by it.
     */
    private var downloadId: Long? = null
    private var localUri: String? = null
    private var fileName = ""

    private fun startDownload() {
        // A HEAD request reads the file name; DownloadManager then fetches the file itself.
        enqueue(object : Request<Any>(Request.Method.HEAD, url, null) {
            override fun deliverResponse(response: Any?) {
            }

            override fun deliverError(error: VolleyError?) {
                hasError = true
                ErrorLogger.logException(error ?: VolleyError(), "Error while downloading file.")

                super.deliverError(error)
            }

            // The real work happens here, not in deliverResponse: it builds and enqueues the
            // DownloadManager request and returns an empty success.
            override fun parseNetworkResponse(response: NetworkResponse?): Response<Any> {
                val headers = response?.headers.orEmpty()
                val fileName = if (response != null && headers.containsKey("Content-Disposition")) {
                    val contentDisposition = headers["Content-Disposition"]
                    // Both groups are greedy, so the name runs to the last quote: attachment;
                    // filename="docs/a.pdf" yields docs/a.pdf, which lastPathSegment cuts to
                    // a.pdf. If the header is present but does not match, the name stays empty
                    // rather than Unknown.
                    val pattern = Pattern.compile(".*filename=\"(.*)\"")
                    var fileName = ""
                    val matcher = pattern.matcher(contentDisposition.orEmpty())
                    if (matcher.find()) {
                        fileName = lastPathSegment(matcher.group(1).orEmpty())
                    }
                    fileName
                } else {
                    "Unknown"
                }

                val uri = Uri.parse(url)
                val request = DownloadManager.Request(uri)
                // Copies the headers that getHeaders() sends on the HEAD request, so the
                // DownloadManager fetch carries them too.
                MediaConfig.headers.keys.forEach {
                    request.addRequestHeader(it, MediaConfig.headers[it])
                }
                request.setDescription("WhatsApp Business Document")
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                request.setTitle(fileName)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadId = downloadManager.enqueue(request)
                // The local val shadows the field, so the qualified name is needed to store it for
                // displayName().
                this@DownloadTask.fileName = fileName
                return Response.success(null, null)
            }

            override fun getHeaders(): Map<String, String> = MediaConfig.headers
        })
    }

    /**
     * SUCCESSFUL maps to FINISHED, FAILED to FAILED, and pending, paused or running to RUNNING.
     * With no id or no row, the result is FAILED after a HEAD error and INIT otherwise. Reading
     * the row also caches localUri.
     */
    override fun status(): DownloadStatus {
        downloadId?.let {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().apply {
                setFilterById(it)
            }
            val cursor: Cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                cursor.close()

                return when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.FINISHED
                    DownloadManager.STATUS_FAILED -> DownloadStatus.FAILED
                    else -> DownloadStatus.RUNNING
                }
            }
        }

        return if (hasError) DownloadStatus.FAILED else DownloadStatus.INIT
    }

    override fun label(): String {
        return context.getString(StyleIds.downloadLabel)
    }

    /**
     * Gives a whole percentage: 512 of 2048 bytes gives 25.0, which is truncated to 25. Returns 0
     * when no id is set or no row is found.
     */
    override fun progress(): Int {
        downloadId?.let {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().apply {
                setFilterById(it)
            }
            val cursor: Cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val downloadedBytes =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalBytes =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val progress = downloadedBytes * 100.0 / totalBytes
                cursor.close()
                return progress.toInt()
            }
            cursor.close()
        }

        return 0
    }

    /**
     * Does nothing before the transfer is enqueued; after that, DownloadManager cancels it and
     * deletes the downloaded file.
     */
    override fun cancel() {
        downloadId?.let {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.remove(it)
        }
    }

    override fun displayName(): String = fileName

    override fun mimeType(): String = ""

    /**
     * Returns null until status() has read a row and cached its local URI.
     */
    override fun localUris(): Array<String>? {
        localUri?.let {
            return arrayOf(localUri.toString())
        }
        return null
    }

    override fun start() {
        startDownload()
    }

    /**
     * Keeps the text after the last forward slash or backslash and rejects the dot names: "..\x"
     * becomes x, while "a/.." becomes Unknown.
     */
    private fun lastPathSegment(name: String): String {
        val segment = name.substringAfterLast('/').substringAfterLast('\\')
        return if (segment == "." || segment == "..") "Unknown" else segment
    }
}
