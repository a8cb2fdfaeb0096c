/*
 * Holds the open sources of one DiskLruCache entry, along with its key and size, and closing it
 * passes each source to closeQuietly.
 */
package com.bellavia

import java.io.Closeable
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.closeQuietly
import okio.Source

/**
 * A snapshot of the values for an entry.
 */
public class Snapshot3(
    @JvmField public val owner: DiskLruCache,
    @JvmField public val key: String,
    @JvmField public val size: Long,
    @JvmField public val sources: java.util.ArrayList<Source>,
    lengths: LongArray,
) : Closeable {
    override fun close() {
        for (`in` in sources) {
            `in`.closeQuietly()
        }
    }
}
