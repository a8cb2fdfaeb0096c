/*
 * Keeps StateUtils.awaitState's suspended locals, a holder, an in-flight value and a boolean flag,
 * between resumptions; on resume it saves the result value, sets the sign bit of label and calls
 * awaitState again with null, 0L and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class StateContinuation5(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField var holder: StateHolder? = null
    @JvmField var inFlightAtReplayTime: Ref.ObjectRef<Any?>? = null
    @JvmField var inFlightTracker: Ref.BooleanRef? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, as the resumed state machine expects it
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return StateUtils.awaitState(null, 0L, this)
    }
}
