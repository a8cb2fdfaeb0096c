/*
 * Resumes a suspended Broker.execute call: invokeSuspend stores the delivered result, sets the
 * sign bit of label, and calls execute again with this continuation so it can carry on from its
 * saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResultWrapper(val outer: Broker, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    var state: ApiSuccess<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.value
        this.label = this.label or Int.MIN_VALUE
        return outer.execute(null, this)
    }
}
