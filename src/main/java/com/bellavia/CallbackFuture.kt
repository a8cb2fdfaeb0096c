/*
 * A future that a caller finishes by calling complete or cancel, not by running a task, with all
 * state guarded by the object's own monitor. complete stores the result, wakes blocked getters and
 * runs each listener once. cancel cancels the listeners and, if the future is not yet finished,
 * marks it cancelled, wakes getters and cancels the dependents. Whichever of complete or cancel
 * comes first wins, because isDone counts both done and cancelled. The get methods block until
 * then, and they throw CancellationException for a cancelled future.
 */
package com.bellavia

import java.util.concurrent.Future
import com.bellavia.DelayedNotificationTask as CompletionListener
import java.util.concurrent.TimeUnit
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

/**
 * Java style future implementation where the task does not have an implicit scheduler and executor.
 */
class CallbackFuture : Future<Any>, Cancelable {

    var result: Any? = null
    var done = false
    var cancelled = false
    var open = true
    val dependents = ArrayList<Cancelable>()
    val listeners = ArrayList<CompletionListener>()

    /**
     * Listeners are cancelled before the isDone check. After complete the listener list is already
     * empty, so on a completed future this only clears open and returns false.
     */
    override fun cancel(b: Boolean): Boolean {
        synchronized(lock = this) {
            if (!isCancelled) {
                open = false
                for (listener in listeners) {
                    listener.cancel(b)
                }
                listeners.clear()
                if (isDone) {
                    return false
                }
                cancelled = true
                (this as java.lang.Object).notifyAll()
                for (cancelable in dependents) {
                    cancelable.cancel(b)
                }
                dependents.clear()
                return true
            }
        }
        // Reached only when the future was already cancelled, so a repeated cancel still reports
        // true.
        return true
    }

    /**
     * Does nothing once the future is done or cancelled, so a second complete cannot replace the
     * first result.
     */
    fun complete(obj: Any?) {
        synchronized(lock = this) {
            if (!isDone) {
                result = obj
                done = true
                // Dependents are dropped without being cancelled, since they only need cancelling
                // when this future is cancelled.
                dependents.clear()
                (this as java.lang.Object).notifyAll()
                // Listeners run on the completing thread while the monitor is still held.
                for (listener in listeners) {
                    listener.run()
                }
                listeners.clear()
            }
        }
    }

    override fun isCancelled(): Boolean {
        var bl = true
        synchronized(lock = this) {
            if (!this.cancelled) {
                bl = false
            }
            return bl
        }
    }

    override fun isDone(): Boolean {
        var bl = false
        synchronized(lock = this) {
            if (this.cancelled || this.done) {
                bl = true
            }
            return bl
        }
    }

    /**
     * Waits in a loop until the future is done; a cancelled future throws a cancellation exception.
     */
    override fun get(): Any? {
        synchronized(lock = this) {
            // The loop re-checks after every wake-up, so a spurious notify cannot return early.
            while (!this.isDone) {
                (this as java.lang.Object).wait()
            }
            if (this.cancelled) {
                throw CancellationException()
            }
            val obj = this.result
            return obj
        }
    }

    override fun get(l: Long, timeUnit: TimeUnit): Any? {
        synchronized(lock = this) {
            // The deadline is fixed once, and the remaining time is recomputed after each wake-up
            // so the total wait never grows. For example, 2 seconds gives 2_000_000_000 ns, and a
            // wake after 0.5 s leaves 1_500_000_000 ns.
            var remaining = timeUnit.toNanos(l)
            val deadline = System.nanoTime() + remaining
            while (!isDone) {
                if (remaining <= 0L) {
                    throw TimeoutException()
                }
                TimeUnit.NANOSECONDS.timedWait(this, remaining)
                remaining = deadline - System.nanoTime()
            }
            if (cancelled) {
                throw CancellationException()
            }
            return this.result
        }
    }
}
