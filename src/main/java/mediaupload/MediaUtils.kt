package mediaupload

import android.content.Context
import android.graphics.Bitmap

import com.sylaria.mobile.core.DateFormatter

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

object MediaUtils {

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe.
     */
    private fun formatTimestamp(date: Date): String =
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(date)

    fun buildUserAgentBytes(
        context: Context,
        channelList: String
    ): ByteArray {
        val calendar = Calendar.getInstance()

        // Output has the form "android <version> <channels> <local timestamp>", encoded with the
        // platform default charset.
        return "android ${DateFormatter.getVersionName(context)} $channelList ${formatTimestamp(calendar.time)}"
            .toByteArray()
    }

    fun compressBitmap(
        bitmap: Bitmap,
        maxDimension: Int = 1440,
        maxSize: Int = 2900000
    ): ByteArray {
        val height = bitmap.height
        val width = bitmap.width

        // Downscale when the longer side exceeds the limit or the pixels take more than maxSize
        // bytes, keeping the aspect ratio; the longer side shrinks until both limits hold.
        val longestSide = minOf(maxDimension.toDouble(), max(height, width) * sqrt(maxSize.toDouble() / bitmap.allocationByteCount)).toInt()
        val scaledBitmap: Bitmap =
            if (max(height, width) > longestSide) {
                var scaledWidth: Int
                var scaledHeight: Int

                if (height > width) {
                    // Rounding up keeps the short side at least one pixel, e.g. 1000x3000 at 1440
                    // becomes 480x1440.
                    scaledWidth = ceil((width * longestSide).toDouble() / height.toDouble()).toInt()
                    scaledHeight = longestSide
                } else {
                    // Square images take this branch and scale to the same size on both sides.
                    scaledHeight = ceil((height * longestSide).toDouble() / width.toDouble()).toInt()
                    scaledWidth = longestSide
                }

                Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            } else {
                bitmap
            }

        val stream = ByteArrayOutputStream()
        // JPEG at quality 80 discards any alpha channel, and the result may still exceed maxSize.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        return stream.toByteArray()
    }
}
