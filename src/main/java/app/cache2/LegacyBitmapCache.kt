/*
 * Same bitmap cache contract, but put takes no byte size and lookup is named get.
 */
package app.cache2

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value as Result

/**
 * Interface for storing decoded bitmaps.
 */
internal interface LegacyBitmapCache {

    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun get(key: Key): Result?

    fun trimMemory(level: Int)
}
