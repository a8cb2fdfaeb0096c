/*
 * Iterates the elements of a ConfigStore channel. hasNext claims the next cell index from the
 * store's shared receivers counter, finds the matching segment, takes the cell's element and
 * caches it in receiveResult for next to return. When a cell holds nothing yet, hasNext registers
 * this iterator as the cell's waiter and suspends on a cancellable continuation kept in
 * cancellation until the cell is filled or the channel closes. Each next must follow a hasNext
 * that returned true, because next clears the cache.
 */
package com.bellavia

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

class FlowIterator<T : Any>(
    @JvmField val channel: ConfigStore,
) : ContinuationDelegate {
    // Received element, or a marker token when nothing is received yet or the channel is closed
    @JvmField
    var receiveResult: Any? = ResumeToken

    // Continuation of a suspended hasNext call
    @JvmField
    var cancellation: CancellableContinuation2<Boolean>? = null

    /**
     * Passes the segment and cell of a pending wait to the suspended continuation, and does
     * nothing while no hasNext call is suspended.
     */
    override fun invokeOnCancellation(token: CoroutineDispatcherType, cause: Int) {
        cancellation?.invokeOnCancellation(token, cause)
    }

    suspend fun hasNext(): Boolean {
        val current = receiveResult
        // An element cached by an earlier hasNext without a matching next is kept, so repeated
        // hasNext calls do not claim extra cells.
        if (current !== ResumeToken && current !== ClosedToken) return true
        var segment = ConfigStore.receiveSegmentUpdater.get(channel) as CellSegment
        while (true) {
            // A closed channel ends iteration: false on a normal close, and the close cause is
            // thrown otherwise.
            if (channel.isReceiveClosed()) {
                receiveResult = ClosedToken
                val cause = channel.closeCause()
                if (cause != null) throw cause
                return false
            }
            // Each claimed index is unique. With 32 cells per segment, index 70 would map to
            // segment 2, cell 6.
            val index = ConfigStore.receiversUpdater.getAndIncrement(channel)
            val segmentId = index / CELLS_PER_SEGMENT
            val cellIndex = (index % CELLS_PER_SEGMENT).toInt()
            val cellSegment = if (segment.id != segmentId) {
                // When no segment is found, the loop claims a new index and keeps the old segment
                // as the search start.
                channel.findReceiveSegment(segmentId, segment) ?: continue
            } else {
                segment
            }
            val result = channel.receiveFromCell(cellSegment, cellIndex, index, null)
            if (result === SuspendedToken) throw IllegalStateException("unreachable")
            if (result === FailedCellToken) {
                // A failed cell is skipped, and previous segments are cleared only when this index
                // is below the senders count.
                if (index < channel.sendersCount()) cellSegment.clearPrevious()
                segment = cellSegment
                continue
            }
            if (result === SuspendWithoutWaiterToken) {
                // No element yet: register this iterator as the waiter and suspend
                return suspendCoroutineUninterceptedOrReturn { uCont ->
                    val cont = obtainCancellableContinuation(uCont.intercepted())
                    try {
                        cancellation = cont
                        // A second receive attempt now passes this iterator as the waiter, and
                        // SuspendedToken means it was registered in the cell.
                        val waited = channel.receiveFromCell(cellSegment, cellIndex, index, this)
                        if (waited === SuspendedToken) {
                            invokeOnCancellation(cellSegment, cellIndex)
                        } else {
                            run resume@{
                                // Failed cells are retried with new indices, as in the outer loop.
                                // Closing resumes the stored continuation with false or the cause
                                // instead of returning, since control is inside the suspend block.
                                if (waited === FailedCellToken) {
                                    if (index < channel.sendersCount()) cellSegment.clearPrevious()
                                    var retrySegment = ConfigStore.receiveSegmentUpdater.get(channel) as CellSegment
                                    while (true) {
                                        if (channel.isReceiveClosed()) {
                                            val waiting = cancellation!!
                                            cancellation = null
                                            receiveResult = ClosedToken
                                            val cause = channel.closeCause()
                                            if (cause == null) {
                                                waiting.resumeWith(Result.success(false))
                                            } else {
                                                waiting.resumeWith(Result.failure(cause))
                                            }
                                            return@resume
                                        }
                                        val retryIndex = ConfigStore.receiversUpdater.getAndIncrement(channel)
                                        val retryId = retryIndex / CELLS_PER_SEGMENT
                                        val retryCell = (retryIndex % CELLS_PER_SEGMENT).toInt()
                                        if (retrySegment.id != retryId) {
                                            retrySegment = channel.findReceiveSegment(retryId, retrySegment) ?: continue
                                        }
                                        val retried = channel.receiveFromCell(retrySegment, retryCell, retryIndex, this)
                                        if (retried === SuspendedToken) {
                                            invokeOnCancellation(retrySegment, retryCell)
                                            return@resume
                                        }
                                        if (retried === FailedCellToken) {
                                            if (retryIndex < channel.sendersCount()) retrySegment.clearPrevious()
                                            continue
                                        }
                                        if (retried === SuspendWithoutWaiterToken) throw IllegalStateException("unexpected")
                                        retrySegment.clearPrevious()
                                        receiveResult = retried
                                        cancellation = null
                                        break
                                    }
                                } else {
                                    cellSegment.clearPrevious()
                                    receiveResult = waited
                                    cancellation = null
                                }
                                // This line is reached only once an element has been stored in
                                // receiveResult.
                                cont.resume(true, null)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any exception releases the continuation's claim before it propagates.
                        cont.releaseClaim()
                        throw e
                    }
                    // The block returns the continuation's result, whether it was resumed above or
                    // still waits.
                    cont.getResult()
                }
            }
            // An element was available at once, so no suspension is needed.
            cellSegment.clearPrevious()
            receiveResult = result
            return true
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun next(): T {
        val result = receiveResult
        if (result === ResumeToken) throw IllegalStateException("`hasNext()` has not been invoked")
        // Reset so that the next call needs hasNext again
        receiveResult = ResumeToken
        // After closing, next throws the channel's receive exception rather than returning a
        // value.
        if (result === ClosedToken) throw channel.receiveException()
        return result as T
    }
}
