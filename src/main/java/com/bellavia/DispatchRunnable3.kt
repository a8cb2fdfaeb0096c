/*
 * Runs one of two deferred jobs, chosen by the kind that its constructor sets. The three untyped
 * fields hold different objects on each path, and run casts them back. On the event path, a
 * callback entry goes into the dispatcher's listener queue, with a scheduled timeout unless the
 * delay is the no-timeout sentinel. On the segment path, the segment sets and the delay are handed
 * to a single database transaction.
 */
package com.bellavia

import io.split.android.client.storage.db.SplitRoomDatabase
import io.split.android.client.storage.db.rbs.RuleBasedSegmentDao

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Kind 0 registers a response listener for an event, optionally with a timeout;
 * kind 1 applies a rule-based segment update inside a database transaction.
 */
class DispatchRunnable3 : Runnable {

    /**
     * Set only by the constructors. run treats 0 as the event path and any other value as the
     * segment path.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the event on the event path and the sync task on the segment path.
     */
    @JvmField
    val first: Any?

    @JvmField
    val delay: Long

    /**
     * Holds the dispatcher or the segments to remove. The third field holds the callback or the
     * segments to update.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(event: HubEvent, delay: Long, facts: HubDispatcher, condition: ResponseCallback) {
        kind = 0
        this.first = event
        this.delay = delay
        this.second = facts
        this.third = condition
    }

    constructor(segmentsSource: SegmentSyncTask, segmentsToRemove: HashSet<*>, segmentsToUpdate: HashSet<*>, delay: Long) {
        kind = 1
        this.first = segmentsSource
        this.second = segmentsToRemove
        this.third = segmentsToUpdate
        this.delay = delay
    }

    override fun run() {
        when (kind) {
            0 -> {
                val event = first as HubEvent
                val facts = second as HubDispatcher
                val condition = third as ResponseCallback
                val listeners: ConcurrentLinkedQueue<ResponseListenerEntry> = facts.responseListeners
                val eventId = event.id
                // Long.MAX_VALUE is the no-timeout sentinel, so the entry stores a null future.
                if (delay == Long.MAX_VALUE) {
                    // No timeout requested
                    listeners.add(ResponseListenerEntry(eventId, null, condition))
                } else {
                    // The returned future is stored in the listener entry, so the pending timeout
                    // stays reachable from the queue.
                    val timeoutTask = ResponseTimeoutTask(facts, condition, eventId, 1)
                    val executor = facts.scheduledExecutor.value as ScheduledExecutorService
                    // The delay is read as milliseconds. For example, 5000 runs the timeout task
                    // after five seconds.
                    val future: ScheduledFuture<*> = executor.schedule(timeoutTask, delay, TimeUnit.MILLISECONDS)
                    listeners.add(ResponseListenerEntry(eventId, future, condition))
                }
            }
            else -> {
                val segmentsSource = first as SegmentSyncTask
                val segmentsToRemove = second as HashSet<*>
                val segmentsToUpdate = third as HashSet<*>
                // The database, cipher, DAO and info storage all come from the task's store, and
                // they must be of these exact types or the casts throw.
                val storage = segmentsSource.storage as RuleBasedSegmentStore
                val database = storage.database as SplitRoomDatabase
                val cipher = storage.cipher as SegmentCipher
                val dao = storage.dao as RuleBasedSegmentDao
                val infoStorage = storage.infoStorage as InfoStorage
                // Room runs the whole update inside one transaction. If the block throws, removals
                // and updates roll back together.
                database.runInTransaction(
                    SegmentUpdateTransaction(cipher, dao, infoStorage, segmentsToRemove, segmentsToUpdate, delay)
                )
            }
        }
    }
}
