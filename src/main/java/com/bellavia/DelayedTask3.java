/*
 * A delayed task that keeps its due time in nanos and its slot in a TimedHeap. _heap names the
 * owning heap, or holds the REMOVED marker once the task is disposed. tryScheduleOn inserts the
 * task and dispose removes it, and both lock the task before the heap, so the two locks are always
 * taken in the same order.
 */
package com.bellavia;

import kotlin.Unit;

public abstract class DelayedTask3 implements Runnable, Comparable, DisposableHandle {
    private volatile Object _heap;
    public long nanos;
    public int heapIndex;

    public DelayedTask3(long nanos) {
        this.nanos = nanos;
        this.heapIndex = -1;
    }

    @Override  // com.bellavia.DisposableHandle
    public final void dispose() {
        synchronized (this) {
            Object heap = this._heap;
            ResumeToken removed = CollectionUtils3.REMOVED;
            if (heap == removed) {
                return;
            }
            // Only an owning TimedHeap is unlinked; once the marker is stored, any later
            // tryScheduleOn returns 2 and setHeap throws.
            PriorityHeap queue = heap instanceof TimedHeap ? ((TimedHeap) heap) : null;
            if (queue != null) {
                synchronized (queue) {
                    Object current = this._heap;
                    // Re-reads _heap under the heap lock before removing at heapIndex.
                    if ((current instanceof PriorityHeap ? ((PriorityHeap) current) : null) != null) {
                        queue.removeAt(this.heapIndex);
                    }
                }
            }
            this._heap = removed;
            Unit result = Unit.INSTANCE;
        }
    }

    /**
     * Returns 0 once added, 1 when the scheduler state read through SchedulerState.updater is 1,
     * and 2 if the task is already disposed.
     */
    public final int tryScheduleOn(long now, TimedHeap queue, SchedulerState scheduler) {
        synchronized (this) {
            if (this._heap == CollectionUtils3.REMOVED) {
                return 2;
            }
            synchronized (queue) {
                DelayedTask3[] tasks = queue.heap;
                DelayedTask3 firstTask = tasks == null ? null : tasks[0];
                if (SchedulerState.updater.get(scheduler) == 1) {
                    return 1;
                }
                if (firstTask == null) {
                    queue.baseNanos = now;
                }
                else {
                    long firstNanos = firstTask.nanos;
                    // Comparing by subtraction keeps the ordering right even when values wrap past
                    // Long.MAX_VALUE; baseNanos only moves forward, to the earlier of the head
                    // task's time and now.
                    long minNanos = firstNanos - now < 0L ? firstNanos : now;
                    if (minNanos - queue.baseNanos > 0L) {
                        queue.baseNanos = minNanos;
                    }
                }
                long ownNanos = this.nanos;
                long baseNanos = queue.baseNanos;
                // A task due before baseNanos is clamped up to it: with base 100, now 150 and the
                // head at 120, base becomes 120 and a task at 110 moves to 120.
                if (ownNanos - baseNanos < 0L) {
                    this.nanos = baseNanos;
                }
                queue.add(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask3 otherTask = (DelayedTask3) other;
        // Orders by due time through the sign of the subtraction, so wrapped values still compare
        // correctly.
        long difference = this.nanos - otherTask.nanos;
        if (difference > 0L) {
            return 1;
        }
        if (difference < 0L) {
            return -1;
        }
        return 0;
    }

    public final void setHeap(TimedHeap queue) {
        if (this._heap == CollectionUtils3.REMOVED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this._heap = queue;
    }

    @Override
    public String toString() {
        return ViewUtils2.appendLongCharAndGet(new StringBuilder("Delayed[nanos="), this.nanos, ']');
    }
}
