package uploadstatus

import android.content.Context

/**
 * The upload status binding of the app component. Nothing in the app reads an upload status from
 * it yet: the publisher feed's view model is built without it.
 */
class UploadStatusProvider(private val context: Context)
