/*
 * Wraps a DiskLruCache2 keyed by the MD5 of each request URL, so one request's entry can be
 * removed; close and flush pass straight to the cache.
 */
package com.bellavia

import java.io.Closeable
import java.io.File
import java.io.Flushable

import okhttp3.Request

class DiskCache(file: File, maxSize: Long) : Closeable, Flushable {
    val cache = DiskLruCache2(file, maxSize, TaskScheduler.instance)

    fun remove(request: Request) {
        val key = AddMethod.md5OfUrl(request.url)
        synchronized(cache) {
            cache.initialize()
            cache.checkNotClosed()
            DiskLruCache2.validateKey(key)
            val entry = cache.entries[key]
            if (entry != null) {
                cache.removeEntry(entry)
                // Once the removal brings size back within maxSize, trimFailed is cleared.
                if (cache.size <= cache.maxSize) {
                    cache.trimFailed = false
                }
                return
            }
        }
    }

    override fun close() = cache.close()

    override fun flush() = cache.flush()
}
