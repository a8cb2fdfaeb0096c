/*
 * Holds the suspended state of RouteHandler.handle. invokeSuspend stores the result and marks
 * label, then calls handle again, passing null for its other three arguments and this object as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder

class RouteSuspendContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the handler that it is being resumed.
        label = label or Int.MIN_VALUE
        return RouteHandler.handle(null as RouteHandler?, null as SizeHolder?, null as PointerScopeCoroutine?, this)
    }

    /**
     * These fields travel to handle inside this object, so their values survive a suspension.
     */
    var sizeHolder: SizeHolder? = null

    var configRepository: PointerScopeCoroutine? = null

    var playbackListener: PlaybackListener? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
}
