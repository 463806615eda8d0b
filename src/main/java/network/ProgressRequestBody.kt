/*
 * Sends a byte array as an OkHttp request body in chunks of 8192 bytes. After each chunk it calls
 * the listener with the whole-number percentage of the body written so far.
 */
package network

import com.sylaria.mobile.core.ProgressListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A request body of the given bytes that reports to the listener, in percent, how much of it has
 * been written.
 */
class ProgressRequestBody(
    private val bytes: ByteArray,
    private val contentType: String,
    private val listener: ProgressListener
) : RequestBody() {
    override fun contentType() = contentType.toMediaTypeOrNull()

    /**
     * The length is known up front, so OkHttp can send a Content-Length header rather than chunked
     * encoding.
     */
    override fun contentLength() = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        var written = 0
        while (written < bytes.size) {
            val count = minOf(CHUNK_SIZE, bytes.size - written)
            sink.write(bytes, written, count)
            written += count
            // The count is widened to Long before multiplying, so large bodies cannot overflow
            // Int. For 20,000 bytes the listener receives 40, 81 and then 100. An empty array
            // skips the loop and reports nothing.
            listener.onProgress((written.toLong() * 100 / bytes.size).toInt())
        }
    }

    private companion object {
        const val CHUNK_SIZE = 8192
    }
}
