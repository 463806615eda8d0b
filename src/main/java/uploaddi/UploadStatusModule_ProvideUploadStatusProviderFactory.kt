/*
 * Builds a new UploadStatusProvider from the given context on each call.
 */
package uploaddi

import android.content.Context
import uploadstatus.UploadStatusProvider

object UploadStatusModule_ProvideUploadStatusProviderFactory {
    @JvmStatic
    fun provideUploadStatusProvider(context: Context): UploadStatusProvider = UploadStatusProvider(context)
}
