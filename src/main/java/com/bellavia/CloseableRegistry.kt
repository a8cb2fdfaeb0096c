package com.bellavia

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 *
 * A container holding resources that should be closed later.
 * Once [closed] is set, subsequent [register] calls close the given resource immediately.
 *
 *
 * Call [register] to add a resource that should be closed.
 */
class CloseableRegistry {
    val lock = Any()

    val tagMap: MutableMap<Any, Any> = LinkedHashMap()


    // AutoCloseable has close() method that throws Exception
    val closeables: MutableSet<AutoCloseable>

    @Volatile
    var closed: Boolean = false

    init {
        closeables = LinkedHashSet()
    }

    /**
     * Adds given [AutoCloseable] to the managed resources.
     * If this registry is already [closed], the resource is not kept
     * and is closed immediately instead.
     * In case given [AutoCloseable] is `null`, fails fast with [NullPointerException]
     * @param closeable instance to be managed.
     */
    fun register(closeable: AutoCloseable) {
        // The flag is read while holding the lock, so a register racing with close either adds the
        // resource before closing begins or closes it here.
        // All changes to the set go through this lock; the set is a LinkedHashSet, so registering
        // the same resource twice keeps one entry.
        synchronized(lock) {
            if (!this.closed) {
                closeables.add(closeable)
                return
            }
        }
        closeQuietly(closeable)
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                if (closeable != null) {
                    HashUtils.r(closeable)
                }
            } catch (ioe: Exception) {
                // Any failure while closing is rethrown unchecked, so despite the name this does
                // not swallow errors; a null resource is ignored.
                throw RuntimeException(ioe)
            }
        }
    }
}
