package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation9 : ContinuationImpl {

    val owner: Paginator
    var spilledFirst: Paginator? = null
    var spilledSecond: PagingState? = null
    var spilledThird: ContinuationOwner? = null
    var result: Any? = null
    var label = 0

    constructor(owner: Paginator, impl: ContinuationImpl) : super(impl) {
        this.owner = owner
    }

    /**
     * Stores the result and sets the sign bit of label so loadPage knows it is resuming rather
     * than starting a fresh call; the low bits still hold the suspension point.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flag the resumption before re-entering the owner's state machine.
        label = label or Int.MIN_VALUE
        return owner.loadPage(this)
    }
}
