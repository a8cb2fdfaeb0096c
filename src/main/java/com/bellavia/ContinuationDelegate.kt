/*
 * Resume continuation for AllergyCallback.loadRange: it keeps the delivered value and resume
 * state, then re-enters loadRange with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationDelegate(val owner: AllergyCallback, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the top bit keeps the lower label bits, which hold the step reached before
        // suspension.
        label = label or Int.MIN_VALUE
        return owner.loadRange(this)
    }
}
