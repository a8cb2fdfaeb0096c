/*
 * One LruCache subclass serves two roles, chosen by which constructor ran and recorded in mode.
 * owner holds the object that role needs and is cast back in each callback. LruCache calls create
 * on a miss, sizeOf to weigh each entry against maxSize, and entryRemoved on eviction, removal or
 * replacement.
 */
package com.bellavia

import androidx.collection.LruCache
import coil.memory.MemoryCache.Key
import androidx.sqlite.SQLiteStatement as DbStatement

// Mode 0 wraps a StatementProvider and closes evicted statements;
// mode 1 sizes entries and hands evicted ones to the weak cache.
class CoilLruCache : LruCache<Any, Any> {
    val mode: Int
    val owner: Any

    constructor(maxSize: Int, strongCache: SdkRegistryLock) : super(maxSize) {
        mode = 1
        owner = strongCache
    }

    /**
     * Capacity is 25, and the default sizeOf counts each statement as 1, so up to 25 prepared
     * statements are kept.
     */
    constructor(provider: StatementProvider) : super(25) {
        mode = 0
        owner = provider
    }

    override fun create(key: Any): Any? {
        return when (mode) {
            0 -> (owner as StatementProvider).database.prepare(key as String)
            else -> super.create(key)
        }
    }

    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
        when (mode) {
            0 -> {
                val statement = oldValue as DbStatement
                // Runs for explicit removal and replacement as well as eviction, so a statement
                // displaced by put is closed too.
                statement.close()
                super.entryRemoved(evicted, key as String, statement, newValue as DbStatement?)
            }
            else -> {
                val entry = oldValue as CacheEntryContainer
                ((owner as SdkRegistryLock).weakCache as WeakEntryCache)
                    .onItemRemoved(key as Key, entry.bitmap, entry.value, entry.size)
            }
        }
    }

    override fun sizeOf(key: Any, value: Any): Int {
        return when (mode) {
            1 -> (value as CacheEntryContainer).size
            else -> super.sizeOf(key, value)
        }
    }
}
