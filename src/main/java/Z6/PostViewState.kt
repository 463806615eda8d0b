/*
 * Holds the editable state of a post being composed as observable flows: profiles, hashtags,
 * caption, images, scheduling and an enabled flag. A coroutine started at construction watches the
 * image list and rebuilds filterState to match its length. Callers change images and read
 * filterState, and reset clears the fields and, through that watcher, the filter lists as well.
 */
package Z6

import B6.FilterState
import B6.PostStatus
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PostViewState {
    val profiles = MutableStateFlow<List<Profile>>(emptyList())
    val selectedProfiles = MutableStateFlow<List<Profile>>(emptyList())
    val hashtags = MutableStateFlow<List<String>>(emptyList())
    val caption = MutableStateFlow("")
    val images = MutableStateFlow<List<ImageData>>(emptyList())
    val platforms = listOf(
        SocialMediaPlatform.LNK,
        SocialMediaPlatform.TW,
        SocialMediaPlatform.FB,
        SocialMediaPlatform.ING
    )
    val filterState = MutableStateFlow(
        FilterState(emptyList(), emptyList(), emptyList(), emptyList())
    )

    val scheduleMode = MutableStateFlow(PostStatus.INSTANT)
    val scheduledDate = MutableStateFlow<Date?>(null)
    val enabled = MutableStateFlow(true)

    init {
        // Rebuilds the filter state whenever the image list changes; only the first four entries are displayed.
        CoroutineScope(Dispatchers.Main).launch {
            // A StateFlow delivers its current value first, so the empty starting list yields four
            // empty lists at once, and equal successive lists are not re-emitted. With six images
            // the third list is true, true, true, true, false, false.
            images.collect { newImages ->
                val size = newImages.size
                filterState.value = FilterState(
                    List(size) { true },
                    List(size) { true },
                    List(size) { index -> index < 4 },
                    List(size) { true }
                )
            }
        }
    }

    /**
     * filterState is not set here; clearing images lets the watcher rebuild it as empty lists
     * later on the main dispatcher. platforms is fixed and stays unchanged.
     */
    fun reset() {
        profiles.value = emptyList()
        selectedProfiles.value = emptyList()
        hashtags.value = emptyList()
        caption.value = ""
        images.value = emptyList()
        scheduleMode.value = PostStatus.INSTANT
        scheduledDate.value = null
        enabled.value = true
    }

    sealed interface ImageData {
        val bitmap: Bitmap
        val aspectRatioMode: Int
        val uri: Uri
        /**
         * For cropped entries this returns oldBitmap rather than the bitmap field, while original
         * entries return their own bitmap; the when needs no else branch because the interface is
         * sealed.
         */
        val resultBitmap: Bitmap
            get() = when (this) {
                is OriginalImageData -> bitmap
                is CroppedImageData -> oldBitmap
            }
    }

    data class CroppedImageData(
        override val bitmap: Bitmap,
        override val aspectRatioMode: Int,
        override val uri: Uri,
        val oldBitmap: Bitmap,
        val autoCropped: Boolean,
        val autoCropRect: Rect?
    ) : ImageData

    data class OriginalImageData(
        override val bitmap: Bitmap,
        override val aspectRatioMode: Int,
        override val uri: Uri
    ) : ImageData
}
