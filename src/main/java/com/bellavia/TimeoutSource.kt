/*
 * Tracks a priority level and arbitrates which suspending task may run. The fields follow two
 * layouts. The state constructor puts a ConnectionState in executor and a coroutine Mutex in
 * listeners; tryAcquire and releaseIfCurrent use that layout, with lock holding the active task.
 * The context constructor puts an Executor, a listener list and a monitor object in lock; getLevel
 * and updateLevel use that one.
 */
package com.bellavia

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Mutex as SuspendMutex
import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class TimeoutSource {
    @JvmField
    val executor: Any

    @JvmField
    val listeners: Any

    @JvmField
    var lock: Any? = null

    @JvmField
    var level: Int = 0

    @JvmField
    var running: Boolean = false

    constructor(state: ConnectionState, running: Boolean) {
        this.executor = state
        this.running = running
        this.listeners = Mutex()
    }

    constructor(context: Context) {
        this.executor = ExecutorProvider.create()
        this.listeners = CopyOnWriteArrayList<ListenerEntry>()
        this.lock = Any()
        this.level = 0
        (this.executor as Executor).execute(StartupTask(10, this, context))
    }

    fun getLevel(): Int {
        synchronized(lock!!) {
            return level
        }
    }

    suspend fun releaseIfCurrent(task: ActiveTask) {
        val mutex = listeners as SuspendMutex
        mutex.lock()
        try {
            if (task === lock as ActiveTask?) {
                lock = null
            }
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun tryAcquire(priority: Int, task: ActiveTask): Boolean {
        val mutex = listeners as SuspendMutex
        mutex.lock()
        try {
            val current = lock as ActiveTask?
            if (current != null && current.isActive()) {
                val currentLevel = level
                // An active task keeps its place unless the new one outranks it.
                if (currentLevel >= priority && (currentLevel != priority || !running)) {
                    return false
                }
            }
            // The displaced task is cancelled and joined, so it has finished before the new task
            // and level are recorded.
            if (current != null) {
                current.cancel(IsolatedRunnerCancellationException(executor as ConnectionState))
            }
            if (current != null) {
                current.join()
            }
            lock = task
            level = priority
            return true
        } finally {
            mutex.unlock(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateLevel(value: Int) {
        val entries = listeners as CopyOnWriteArrayList<ListenerEntry>
        // Entries whose reference is cleared are dropped; CopyOnWriteArrayList iterates over a
        // snapshot, so removing entries inside the loop is allowed.
        for (entry in entries) {
            if (entry.reference.get() == null) {
                entries.remove(entry)
            }
        }
        val iterator: Iterator<ListenerEntry>
        synchronized(lock!!) {
            // Repeating the current value while running changes nothing and notifies no listener.
            if (running && level == value) {
                return
            }
            running = true
            level = value
            iterator = (listeners as CopyOnWriteArrayList<ListenerEntry>).iterator()
        }
        // Each listener is dispatched on its own executor, from the snapshot taken under the
        // monitor.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.executor.execute(MultiTaskRunnable(entry, 25))
        }
    }

    companion object {
        @JvmField
        var instance: TimeoutSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TimeoutSource {
            // Created once under the class lock; later calls return the same instance and ignore
            // their context.
            if (instance == null) {
                instance = TimeoutSource(context)
            }
            return instance!!
        }
    }
}
