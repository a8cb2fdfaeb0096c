/*
 * Keeps the suspended state of SessionManager.dispatchTrigger: the fields hold its locals across
 * suspension, and invokeSuspend enters dispatchTrigger again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation2(val manager: SessionManager, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var controller: CheckoutInput? = null

    var response: ApiResult<*>? = null

    var firstFlag: Boolean = false

    var secondFlag: Boolean = false

    var thirdFlag: Boolean = false

    var firstCounter: Int = 0

    var secondCounter: Int = 0

    var thirdCounter: Int = 0

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this object as resuming, so dispatchTrigger reuses it and does not
        // build a new one.
        this.label = this.label or Int.MIN_VALUE
        return this.manager.dispatchTrigger(null, false, false, this)
    }
}
