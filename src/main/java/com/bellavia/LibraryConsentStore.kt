/*
 * Keeps one value in cached and a role-specific object in source, and each method assumes whatever
 * its constructor put there. getDiskCache and get fill cached once under a double-checked lock,
 * from a DiskCacheConfig or a ValueProvider2 held in source. The permission methods treat source
 * as a list of ConsentListener and cached as the current state. A method called on an object of
 * another role fails on its cast. The companion's copyToMap builds a string map from a set of map
 * entries.
 */
package com.bellavia

import com.datadog.android.privacy.TrackingConsent as PermissionState
import java.io.File
import java.util.HashMap
import java.util.LinkedList

/**
 * One class serving several roles, chosen by constructor: kind 0 caches a lazily loaded value,
 * kind 3 holds a permission state and its listeners. These are copies of library classes (Glide's
 * lazy disk cache provider and memoizing supplier, Datadog's consent provider) that nothing builds;
 * the app's ConsentStore is another class (ConsentStore.kt).
 */
class LibraryConsentStore : ValueProvider2, ConsentProvider {

    /**
     * Set to 0 by the no-argument constructor and 3 by the state constructor; otherwise it is the
     * caller's value. Only toString reads it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var source: Any? = null

    /**
     * Volatile, so a thread that sees it non-null without the lock also sees the fully built
     * value; both double-checked reads depend on this.
     */
    @Volatile
    @JvmField
    var cached: Any? = null

    constructor() {
        kind = 0
    }

    constructor(o: Any?, kindParam: Int) {
        kind = kindParam
        source = o
    }

    constructor(c: PermissionState) {
        kind = 3
        source = LinkedList<ConsentListener>()
        cached = c
    }

    fun getDiskCache(): CacheStore {
        if (cached == null) {
            synchronized(this) {
                if (cached == null) {
                    val cacheDir: File? =
                        ((source as DiskCacheConfig).contextProvider as ContextProvider).context.cacheDir
                    val dir = if (cacheDir != null) File(cacheDir, "image_manager_disk_cache") else null
                    // The directory is used if it already exists or mkdirs creates it; otherwise
                    // cached stays null.
                    cached = if (dir != null && (dir.isDirectory || dir.mkdirs())) {
                        DiskCacheStore(dir)
                    } else {
                        null
                    }
                }
                // This also runs when the disk store could not be made, so the cast on return
                // always sees a store.
                if (cached == null) {
                    cached = FallbackCacheStore(27)
                }
            }
        }
        return cached as CacheStore
    }

    @Synchronized
    override fun reset() {
        (source as LinkedList<*>).clear()
    }

    @Synchronized
    override fun addListener(rb: ConsentListener) {
        (source as LinkedList<ConsentListener>).add(rb)
    }

    override fun get(): Any? {
        if (cached == null) {
            synchronized(this) {
                if (cached == null) {
                    val o = (source as ValueProvider2).get()
                    // A null from the source throws before cached is set, so a later call asks the
                    // source again.
                    Preconditions.checkNotNull(o, "Argument must not be null")
                    cached = o
                }
            }
        }
        return cached
    }

    @Synchronized
    override fun setState(c: PermissionState) {
        // Identity check: passing the current state again notifies no listener.
        if (c === cached) return
        val previous = cached as PermissionState
        cached = c

        // The loop runs under the method's lock, so addListener and removeListener wait until
        // every listener has its migration queued.
        for (rb in source as LinkedList<ConsentListener>) {
            val previousStorage = rb.storageFor(previous)
            val newStorage = rb.storageFor(c)

            LazyFactory.runMigration(
                rb.executor, "Data migration", rb.logger,
                MigrationLambda(rb, previous, previousStorage, c, newStorage, 1)
            )
        }
    }

    @Synchronized
    override fun removeListener(rb: ConsentListener) {
        (source as LinkedList<ConsentListener>).remove(rb)
    }

    override fun getState2(): PermissionState = cached as PermissionState

    override fun toString(): String {
        if (kind != 0) return super.toString()
        // For kind 0 this throws if nothing has been loaded yet.
        return cached!!.toString()
    }

    companion object {
        @JvmField
        val keyExtractor = EntryMapper(8)

        @JvmField
        val valueExtractor = EntryMapper(9)

        @JvmField
        val mergeFunction = EntryMapper(10)

        @JvmStatic
        fun copyToMap(set: Set<*>, valueFunction: EntryFunction): HashMap<String, String> {
            // The capacity is sized for the entry count, e.g. 6 entries give 8.
            val map = HashMap<String, String>(set.size * 4 / 3)

            for (entry in set) {
                val key = keyExtractor.apply(entry as Map.Entry<*, *>) as String
                val value = valueFunction.apply(entry) as String
                // With duplicate keys the later entry's value wins.
                map.put(key, value)
            }

            return HashMap<String, String>(map as Map<out String, String>)
        }
    }
}
