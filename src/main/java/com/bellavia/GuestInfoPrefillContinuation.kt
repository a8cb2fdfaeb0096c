/*
 * Holds the suspended state of GuestInfoPrefillUseCase.loadPageFromCache: on resume it stores the
 * result, sets the top bit of label and re-enters that method with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class GuestInfoPrefillContinuation(val owner: GuestInfoPrefillUseCase, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var page: Success? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.loadPageFromCache(null, this)
    }
}
