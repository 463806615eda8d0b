/*
 * Adapts a DiskLruCache to the Cache interface. Each key is stored under its SHA-256 hex digest,
 * with two files per entry: metadata at index 0 and data at index 1. get and edit hash the key and
 * wrap the snapshot or editor that comes back. An editor's newSnapshot commits and wraps the
 * result, and a snapshot's edit closes the snapshot before opening an editor.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/** An LRU cache that uses a bounded amount of space on a filesystem. */
internal class RealDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {

    /**
     * valueCount of 2 matches the two entry indexes in the companion object, so each entry holds
     * exactly one metadata file and one data file.
     */
    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    override fun get(key: String): Cache.Snapshot? {
        return cache.get(hashKey(key))?.let(::SnapshotImpl)
    }

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(hashKey(key))?.let(::EditorImpl)
    }

    private fun hashKey(key: String): String {
        // Hashing maps keys of any length or characters to fixed-length 64-character hex names.
        return key.encodeUtf8().sha256().hex()
    }

    private class EditorImpl(private val editor: DiskLruCache.DiskEditor) : Cache.Editor {

        override fun getMetadata(): Path {
            return editor.file(ENTRY_METADATA)
        }

        override fun getData(): Path {
            return editor.file(ENTRY_DATA)
        }

        override fun abort() {
            editor.abort()
        }

        override fun newSnapshot(): Cache.Snapshot? {
            // Commits the edit and returns a readable snapshot, or null when commitAndGet yields
            // none.
            return editor.commitAndGet()?.let(::SnapshotImpl)
        }
    }

    private class SnapshotImpl(private val snapshot: DiskLruCache.DiskSnapshot) : Cache.Snapshot {

        override val data: Path
            get() = snapshot.file(ENTRY_DATA)

        override val metadata: Path
            get() = snapshot.file(ENTRY_METADATA)

        override fun edit(): Cache.Editor? {
            return snapshot.closeAndEdit()?.let(::EditorImpl)
        }

        override fun close() {
            snapshot.close()
        }
    }

    companion object {
        private const val ENTRY_METADATA = 0
        private const val ENTRY_DATA = 1
    }
}
