/*
 * Each dispatch casts target to the type its kind expects, so a mismatched target throws
 * ClassCastException. The long returned from runOnce follows okhttp's Task contract: -1 means the
 * task is not rescheduled, and a non-negative value is the delay in nanoseconds before the next
 * run.
 */
package com.bellavia

import java.io.IOException
import okio.buffer
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.Task as BackgroundTask

/**
 * Unifies runnables that share a common dispatch shape but take different arguments.
 *
 * [kind] selects the dispatch: 0 DiskLruCache cleanup, 1 Http2Connection PING,
 * 2 connection-pool cleanup, anything else a plain `() -> Unit`.
 */
class CleanupTask(
    val target: Any,
    name: String,
    val kind: Int,
) : BackgroundTask(name, cancelable = true) {
    /**
     * Same as the primary constructor, with name and target swapped.
     */
    constructor(name: String, target: Any, kind: Int) : this(target, name, kind)

    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                val cache = target as DiskLruCache
                synchronized(cache) {
                    // Once the cache is uninitialized or closed, the task does nothing and is not
                    // rescheduled.
                    if (!cache.initialized || cache.closed) return -1L
                    try {
                        cache.trimToSize()
                    } catch (_: IOException) {
                        // A trim failure is recorded as a flag instead of being thrown, and the
                        // journal check below still runs.
                        cache.mostRecentTrimFailed = true
                    }
                    try {
                        if (cache.journalRebuildRequired()) {
                            cache.rebuildJournal()
                            cache.redundantOpCount = 0
                        }
                    } catch (_: IOException) {
                        cache.mostRecentRebuildFailed = true
                        cache.journalWriter = NullWriter().buffer()
                    }
                    Unit
                }
                return -1L
            }
            1 -> {
                val http2 = target as Http2Connection
                try {
                    http2.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    // A failed ping write fails the whole connection instead of propagating out of
                    // the task.
                    http2.failConnection(e)
                }
                return -1L
            }
            2 -> {
                val pool = target as ConnectionPool
                val now = System.nanoTime()
                // Starting at Long.MIN_VALUE means the first idle connection found always becomes
                // the candidate.
                var longestIdleDurationNs = Long.MIN_VALUE
                var longestIdleConnection: RealConnection? = null
                var idleConnectionCount = 0
                var inUseConnectionCount = 0
                for (connection in pool.connections) {
                    synchronized(connection) {
                        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                            inUseConnectionCount++
                        } else {
                            idleConnectionCount++
                            val idleDurationNs = now - connection.idleAtNanos
                            // The comparison is strict, so when idle times tie, the connection
                            // seen earlier stays chosen.
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleDurationNs = idleDurationNs
                                longestIdleConnection = connection
                            }
                        }
                    }
                }
                when {
                    // Evict when idle too long or when more than 5 connections are idle.
                    longestIdleDurationNs >= pool.keepAliveDurationNs ||
                        idleConnectionCount > 5 -> {
                        val connection = longestIdleConnection!!
                        synchronized(connection) {
                            // The connection is checked again under its lock. If it gained an
                            // allocation, or its idleAtNanos moved since the scan, eviction is
                            // skipped and 0 asks for an immediate rescan.
                            if (connection.allocations.isNotEmpty()) return 0L
                            if (connection.idleAtNanos + longestIdleDurationNs != now) return 0L
                            connection.noNewExchanges = true
                            pool.connections.remove(connection)
                        }
                        connection.socket!!.closeQuietly()
                        // Removing the last connection cancels the pool's cleanup queue.
                        if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
                        return 0L
                    }
                    // Example: keepAlive 300 s and longest idle 120 s gives a wait of 180 s, which
                    // is when that connection will reach the limit.
                    idleConnectionCount > 0 -> return pool.keepAliveDurationNs - longestIdleDurationNs
                    // With only busy connections, the pool is checked again after one full
                    // keep-alive period.
                    inUseConnectionCount > 0 -> return pool.keepAliveDurationNs
                    else -> return -1L
                }
            }
            else -> {
                (target as Function0<*>).invoke()
                return -1L
            }
        }
    }
}
