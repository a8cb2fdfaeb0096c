/*
 * Queues submitted commands and passes them to the wrapped executor through drainQueue: execute
 * wraps each non-null command, enqueues it and drains only when nothing is running, while
 * drainQueue hands on the next runnable or clears running.
 */
package com.bellavia

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(val executor: Executor) : Executor {
    val queue = ArrayDeque<Runnable>()
    var running = false

    fun drainQueue() {
        synchronized(queue) {
            val runnable = queue.pollFirst()
            runnable?.let {
                running = true
                executor.execute(runnable)
            } ?: run { running = false }
        }
    }

    override fun execute(command: Runnable?) {
        command ?: return
        val runnable = TaskDispatcher2(23, command, this)
        synchronized(queue) {
            queue.offer(runnable)
            if (!running)
                drainQueue()
        }
    }
}
