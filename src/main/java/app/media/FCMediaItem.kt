/*
 * One viewer page: an optional URL, an optional bitmap, and its media kind.
 */
package app.media

import android.graphics.Bitmap

data class FCMediaItem(
    val url: String?,
    val bitmap: Bitmap?,
    val type: MediaType
)
