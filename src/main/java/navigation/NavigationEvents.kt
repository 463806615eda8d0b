package navigation

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow

// Navigation that other parts of the app ask of MainActivity: a deep link to follow, a tab (by position) to select.
class NavigationEvents {
    /**
     * Events emitted with no collector are lost; the single buffered slot serves only a busy
     * collector.
     */
    val deepLinks = MutableSharedFlow<Uri>(extraBufferCapacity = 1)
    val tabSelections = MutableSharedFlow<Int>(extraBufferCapacity = 1)
}
