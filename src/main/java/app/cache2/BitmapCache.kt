/*
 * Contract for caching decoded bitmaps by key, with lookup and trimming under memory pressure.
 */
package app.cache2

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value as Result

/**
 * Interface for storing decoded bitmaps.
 */
internal interface BitmapCache {
    /**
     * The caller supplies the bitmap's byte size.
     */
    fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>, bitmapSizeBytes: Int)
    fun get2(key: Key): Result?
    fun trimMemory(level: Int)
}
