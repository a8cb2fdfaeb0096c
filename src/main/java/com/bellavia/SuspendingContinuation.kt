package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    val owner: ContinuationOwner2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var label = 0
    var micState: ApiSuccess<*>? = null
    var ageState: AgeModel? = null
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The sign bit marks this call as a resumption for the owner
        label = label or Int.MIN_VALUE
        this.result = result.value
        // A null first argument leaves the owner to rebuild its state from this continuation's
        // fields.
        return owner.execute(null, this)
    }
}
