/*
 * Pointer-handling scope that serves both as a Density, forwarding conversions to owner, and as
 * the continuation of one awaiting caller. Resuming it removes it from owner.newAwaiters under
 * owner.lock and then resumes outerContinuation. awaitDispatch records the requested pass and
 * publishes a cancellable continuation in pendingContinuation for another party to resume. The
 * timeout helpers fail that continuation with EventTimeoutException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation

class PointerScopeCoroutine(
    val owner: ClassifierFlow,
    val outerContinuation: ResumableContinuation<Unit>,
) : Density, Continuation<Unit> {

    /**
     * Same object as owner; the conversions go through this alias.
     */
    val delegate: ClassifierFlow = owner

    var dispatcher: PagingState = PagingState.Main
    var pendingContinuation: ResumableContinuation<Unit>? = null

    /**
     * Nothing is dispatched through this empty context; resumeWith is a plain call on the resuming
     * thread.
     */
    override val context: CoroutineContext = EmptyCoroutineContext

    override val fontScale: Float
        get() = delegate.fontScale

    override fun resumeWith(result: Result<Unit>) {
        // Removal happens under owner.lock before resuming, so the awaiter list no longer holds
        // this scope when the outer caller continues.
        synchronized(owner.lock) { owner.newAwaiters.remove(this) }
        outerContinuation.resumeWith(result)
    }

    // Parks the caller until pendingContinuation is resumed.
    suspend fun awaitDispatch(dispatcher: PagingState): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
        val continuation = ResumableContinuation<Unit>(1, uCont.intercepted())
        // Ties the continuation to the caller's Job before it is stored.
        continuation.initCancellability()
        this.dispatcher = dispatcher
        // Any earlier pending continuation is overwritten, so only the latest waiter can be
        // resumed through this field.
        pendingContinuation = continuation
        // getResult returns at once if the continuation was already resumed; otherwise the caller
        // suspends.
        continuation.getResult()
    }

    val rootMeasureScope: RootMeasureScope
        get() = owner.requireLayoutNode().measureScope

    // Half of the amount by which the minimum touch target exceeds the node size on each axis, packed as two floats.
    fun calculateCenterOffset(): Long {
        val owner = this.owner
        val touchTargetSize = owner.toPxFromSize(owner.requireLayoutNode().measureScope.minimumTouchTargetSize())
        val size = owner.eventTimestamp
        // size packs width and height as ints in the upper and lower 32 bits, while
        // touchTargetSize packs floats. Example: a 48x48 px target on a node 40 wide and 30 high
        // gives horizontal (48-40)/2 = 4 and vertical (48-30)/2 = 9; a node larger than the target
        // gives 0 on that axis.
        val horizontal = max(0f, Float.fromBits((touchTargetSize shr 32).toInt()) - (size shr 32).toInt()) / 2.0f
        val vertical = max(0f, Float.fromBits((touchTargetSize and 4294967295L).toInt()) - (size and 4294967295L).toInt()) / 2.0f
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 4294967295L)
    }

    override fun roundToPx(dp: Float): Int = delegate.roundToPx(dp)
    /**
     * Computed from density directly rather than forwarded.
     */
    override fun dpToPx(dp: Float): Float = delegate.density * dp
    override fun pxToDp(px: Float): Float = px / delegate.density
    override fun toDp(px: Int): Float = delegate.toDp(px)
    override fun toDpFromSp(sp: Long): Float = delegate.toDpFromSp(sp)
    override fun toDpSize(size: Long): Long = delegate.toDpSize(size)
    override fun toPxFromSize(size: Long): Long = delegate.toPxFromSize(size)
    override val density: Float
        get() = delegate.density

    suspend fun <T> invokeWithTimeout(
        timeoutMillis: Long,
        block: suspend PointerScopeCoroutine.() -> T,
    ): T {
        // A non-positive timeout fails the pending continuation at once, but the timer job is
        // still launched and block still runs.
        if (timeoutMillis <= 0L) {
            pendingContinuation?.resumeWith(Result.failure(EventTimeoutException(timeoutMillis)))
        }

        // The timer job lives in owner's scope and is cancelled in finally, whether block returns
        // or throws.
        val timeoutJob = owner.coroutineScope().launch(block = BackgroundSyncTask(timeoutMillis, this, null))

        return try {
            block()
        } finally {
            timeoutJob.cancel(SessionMode.DEFAULT)
        }
    }

    suspend fun <T> withTimeoutOrNull(
        timeoutMillis: Long,
        block: suspend PointerScopeCoroutine.() -> T
    ): T? {
        return try {
            invokeWithTimeout(timeoutMillis, block)
        } catch (e: EventTimeoutException) {
            null
        }
    }

    override fun toPxSizeFromDp(value: Float): Long = delegate.toPxSizeFromDp(value)

    override fun toSizeFromDp(value: Float): Long = delegate.toSizeFromDp(value)

    override fun toSp(value: Long): Float = delegate.toSp(value)
}
