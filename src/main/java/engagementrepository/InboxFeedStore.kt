package engagementrepository

import android.content.Context
import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Remembers the inbox the user last selected, across starts of the app.
 */
class InboxFeedStore(context: Context) {
    private val preferences = context.getSharedPreferences("inbox_feed", Context.MODE_PRIVATE)

    /** Emits the stored inbox id, or nothing when none was stored. */
    fun lastSelectedIdFlow(): Flow<Int> = flow {
        // contains() is checked first so the default 0 is never emitted when nothing was saved.
        // The flow reads once, then completes.
        if (preferences.contains(KEY_LAST_SELECTED)) emit(preferences.getInt(KEY_LAST_SELECTED, 0))
    }

    fun save(inbox: Inbox) {
        // apply() writes to disk asynchronously, but a read right after already sees the new id.
        preferences.edit().putInt(KEY_LAST_SELECTED, inbox.id).apply()
    }

    private companion object {
        const val KEY_LAST_SELECTED = "last_selected_inbox"
    }
}
