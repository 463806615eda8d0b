package app.cache2

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value as Result

import java.lang.ref.WeakReference

/**
 * Bitmap cache in memory which uses weak references to avoid holding onto bitmaps which are not used anymore.
 * Entries for a key are kept ordered by size, largest first.
 * Cleared references are removed by trim(), which also runs automatically after every few operations.
 */
internal class MemoryBitmapCache: BitmapCache {

    /**
     * Counts get2 and put calls since the last trim; trim() resets it to 0.
     */
    private var operationCount = 0
    private val entries = mutableMapOf<Key, MutableList<BitmapEntry>>()

    private fun trimIfNeeded() {
        // The value is compared before it is incremented, so trim runs on the 11th call after a
        // reset (counts 0 to 9 fail, 10 passes).
        if(operationCount++ >= TRIM_THRESHOLD) {
            trim()
        }
    }

    /**
     * Trims if the trim level is running low or higher, except when only the UI was hidden.
     */
    @Synchronized override fun trimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN is numerically above TRIM_MEMORY_RUNNING_LOW, so it has to be
        // excluded explicitly.
        if(level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }

    /**
     * Returns cached bitmap for a key, or null if not cached.
     */
    @Synchronized override fun get2(key: Key): Result? {
        val candidates = entries[key] ?: return null
        var bestCandidate: Result? = null
        // Entries are largest first, so the first live reference is the largest surviving bitmap.
        // Cleared references are skipped here and left for trim().
        for(candidate in candidates) {
            val bitmap = candidate.bitmapRef.get()
            if(bitmap != null) {
                bestCandidate = Result(bitmap = bitmap, extras = candidate.extras)
                break
            }
        }
        // Reads count toward the trim threshold as well as writes.
        trimIfNeeded()
        return bestCandidate
    }

    /**
     * Stores a weak reference to the bitmap for a key, replacing an existing entry for the same bitmap.
     */
    @Synchronized override fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>, bitmapSizeBytes: Int) {
        val bitmapSize = bitmapSizeBytes
        val bitmapEntries = entries.getOrPut(key) { mutableListOf() }
        val hashCode = System.identityHashCode(bitmap)
        val insertEntry = BitmapEntry(hashCode, WeakReference(bitmap), extras, bitmapSize)
        var bitmapInserted = false

        // Entries larger than the new bitmap are skipped, and it goes in before the first entry of
        // equal or smaller size, which keeps the list largest first. For example, inserting 200
        // into [300, 200, 100] puts it at index 1.
        for((index, bitmapEntry) in bitmapEntries.withIndex()) {
            if(bitmapSize < bitmapEntry.byteCount) {
                continue
            }
            // The identity hash is a cheap prefilter, and === confirms the same object. The same
            // bitmap found at the insertion point is replaced rather than duplicated.
            if(bitmapEntry.identityHash == hashCode && bitmapEntry.bitmapRef.get() === bitmap) {
                bitmapEntries[index] = insertEntry
            } else {
                bitmapEntries.add(index, insertEntry)
            }
            bitmapInserted = true
            break
        }

        // The list was empty, or every entry is larger, so the bitmap is appended last.
        if(!bitmapInserted) {
            bitmapEntries.add(insertEntry)
        }

        trimIfNeeded()
    }

    /**
     * Removes all entries whose weak references have been cleared (where WeakReference.get() == null).
     */
    fun trim() {
        operationCount = 0
        val iterator = entries.iterator()
        while(iterator.hasNext()) {
            val list = iterator.next().value

            if(list.size > 1) {
                var removeOffset = 0
                for(i in 0 until list.size) {
                    // removeOffset shifts the index back after each removal so no element is
                    // skipped. The loop bound is the original size: with [live, dead, live], i=2
                    // reads index 1.
                    if(list[i - removeOffset].bitmapRef.get() == null) {
                        list.removeAt(i - removeOffset)
                        removeOffset++
                    }
                }
                // If entry for key is empty, remove it.
                if(list.size == 0) {
                    iterator.remove()
                }
            } else if(list.firstOrNull()?.bitmapRef?.get() == null) {
                // This is reached for lists of zero or one entry, so an empty list or a single
                // cleared reference drops the key.
                iterator.remove()
            }
        }
    }

    companion object {
        const val TRIM_THRESHOLD = 10
    }

    /**
     * identityHash is kept so put can rule out most entries without dereferencing bitmapRef.
     */
    internal class BitmapEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val byteCount: Int
    )

}
