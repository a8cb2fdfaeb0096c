/*
 * Keeps the session and token of a suspended loadSession call on DeliveryServiceOwner. On resume
 * it stores the result, sets label's sign bit and calls loadSession again with this continuation,
 * so the call continues from where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ServiceContinuation(val owner: DeliveryServiceOwner, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var label = 0
    var result: Result<Any?> = Result.success(null)
    var session: Success? = null
    var token: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.loadSession(null, this)
    }
}
