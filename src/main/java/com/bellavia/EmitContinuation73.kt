// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation73 : ContinuationImpl {
    val owner: StateSelectingFlow

    constructor(owner: StateSelectingFlow, completion: Continuation<Any?>) : super(completion) {
        this.owner = owner
    }

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the whole Result wrapper, success or failure, rather than its unwrapped value.
        this.result = result
        // Sets only the top bit, so a label of 1 becomes Int.MIN_VALUE + 1. emit then receives
        // this object, with null as its value argument.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
