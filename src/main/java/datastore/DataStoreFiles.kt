/*
 * Builds the path of a named file inside the app's datastore folder in internal storage.
 */
package datastore

import android.content.Context

import java.io.File

fun Context.getDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
