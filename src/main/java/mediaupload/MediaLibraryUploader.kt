/*
 * Compresses a bitmap to JPEG with MediaUtils.compressBitmap, uploads it while a forwarding
 * listener reports progress, and returns the id of the first file the server lists.
 */
package mediaupload

import android.graphics.Bitmap

import com.sylaria.mobile.core.ProgressListener

import network.ProgressRequestBody

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class MediaLibraryUploader(private val mediaLibraryService: MediaLibraryApi) {

    suspend fun uploadSingleImage(bitmap: Bitmap, fileName: String, listener: ProgressListener): String? {
        val bytes = MediaUtils.compressBitmap(bitmap)
        val requestFile = ProgressRequestBody(bytes, "image/*", ProgressForwarder(listener))
        val body = MultipartBody.Part.createFormData("file", fileName, requestFile)
        // size_total holds the byte count of the compressed JPEG, not of the original bitmap.
        val sizeTotal = bytes.size.toString().toRequestBody(MultipartBody.FORM)
        val response = mediaLibraryService.uploadMedia(body, sizeTotal).body()
        // Null if the body is missing, as Retrofit gives on an error status, or if it lists no
        // files.
        return response?.files?.firstOrNull()?.id
    }

    private class ProgressForwarder(private val listener: com.sylaria.mobile.core.ProgressListener) :
        com.sylaria.mobile.core.ProgressListener {

        override fun onProgress(progressValue: Int) {
            listener.onProgress(progressValue)
        }
    }
}
