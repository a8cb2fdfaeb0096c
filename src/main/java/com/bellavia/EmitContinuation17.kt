@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumes the emit of StateSelectingFlow after a suspension, storing the state it needs between
 * steps.
 */
public final class EmitContinuation17(public val flow: StateSelectingFlow, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    public var result: Any? = null
    public var label: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result object, as the resumed emit reads it unwrapped
        this.result = result.value
        // The sign bit tells emit it is being resumed with this object and not called anew.
        this.label = this.label or Integer.MIN_VALUE
        return this.flow.emit(null, this)
    }
}
