package uploadstatus

import android.content.Context

/**
 * The upload status binding of the app component, handed to the publisher feed's view model
 * (PostSetViewModel), which holds it; nothing reads an upload status from it yet.
 */
class UploadStatusProvider(private val context: Context)
