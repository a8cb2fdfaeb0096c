/*
 * Continuation for a suspended ConsentViewModel.checkConsent call. Each resume stores the result
 * and sets the sign bit of label, then calls checkConsent again, passing this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendInvokeContinuation4(
    val owner: ConsentViewModel,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        return ConsentViewModel.checkConsent(this.owner, this)
    }

}
