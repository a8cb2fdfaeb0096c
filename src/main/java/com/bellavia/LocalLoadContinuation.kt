// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LocalLoadContinuation : ContinuationImpl {
    val owner: LocalRepository

    constructor(owner: LocalRepository, completion: ContinuationImpl) : super(completion) {
        this.owner = owner
    }

    /**
     * Never set in this class; only owner.load, which receives this object, can fill it.
     */
    var saved: PendingQuery? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores Result's raw inner value rather than the wrapper, unlike the other continuations,
        // which keep the whole Result.
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
