package com.bellavia

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import com.bellavia.Source
import okio.source
import okhttp3.internal.cache.DiskLruCache

/** A cache entry with a clean and a dirty file for each of its two values, named after [key]. */
class DiskCacheEntry(val cache: DiskLruCache, val key: String) {

    /** Lengths of the entry's files. */
    val lengths = LongArray(2)
    /**
     * Index i holds the clean file named key.i; the init block fills both lists for indices 0 and
     * 1.
     */
    val cleanFiles = mutableListOf<File>()
    /**
     * Index i holds the dirty file named key.i.tmp, the clean name plus a .tmp suffix.
     */
    val dirtyFiles = mutableListOf<File>()

    /** True once the entry can be read through [snapshot]. */
    var readable = false

    /** The ongoing edit or `null` if this entry is not being edited. */
    var currentEditor: StateHolder2? = null

    /** Blocks [snapshot] unless [DiskLruCache.isClosed] is set. */
    var zombie = false

    /** Sequence number handed to each snapshot. */
    var sequenceNumber = 0L

    /** Number of wrapped sources opened for snapshots. */
    var readCount = 0

    fun snapshot(): CacheSnapshot? {
        // Reads a Util field; only the class initialization it triggers matters here.
        Util.EMPTY_BYTE_ARRAY
        if (!readable) return null
        val j = cache
        // After close, snapshots are allowed even mid-edit; otherwise an entry being edited or
        // marked zombie yields no snapshot.
        if (j.isClosed || currentEditor == null && !zombie) {
            val sources = mutableListOf<Source>()
            // Copied so the snapshot keeps the lengths it was opened with even if this entry's
            // array changes later.
            val lengths = this.lengths.clone()

            try {
                for (i in 0 until 2) {
                    var source: Source = cleanFiles[i].source()
                    // Wrapping and counting happen only while the cache is open; after close the
                    // raw file source is handed out.
                    if (!j.isClosed) {
                        readCount++
                        source = EntrySource(source, j, this)
                    }
                    sources.add(source)
                }
                return CacheSnapshot(cache, key, sequenceNumber, sources, lengths)
            } catch (e: FileNotFoundException) {
                for (source in sources) {
                    Util.closeQuietly(source)
                }
                try {
                    j.removeEntry(this)
                } catch (e1: IOException) {}
                return null
            }
        }
        return null
    }

    init {
        // For key "k" this yields k.0, k.0.tmp, k.1, k.1.tmp; setLength trims back to "k." after
        // each index.
        val builder = StringBuilder(key).append('.')
        val length = builder.length
        for (i in 0 until 2) {
            builder.append(i)
            cleanFiles.add(File(cache.directory, builder.toString()))
            builder.append(".tmp")
            dirtyFiles.add(File(cache.directory, builder.toString()))
            builder.setLength(length)
        }
    }
}
