/*
 * Holds the suspended state of ContactsRepository.fetch. On resume, invokeSuspend records the
 * result and marks label, then calls fetch again with a null argument and this object, which
 * carries these fields back to fetch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchSuspendContinuation(val owner: ContactsRepository, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells fetch that it is being resumed.
        label = label or Int.MIN_VALUE
        return owner.fetch(null as String?, this)
    }

    var resultHolder: ResultHolder2? = null

    var argument: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
}
