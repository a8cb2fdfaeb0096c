/*
 * Continuation for ConfigSync.sync. It carries an owner, an AddressRepository2 and a BooleanRef
 * between suspensions. Each resumption stores the result, sets the top bit of label while keeping
 * its low bits, and re-enters sync with four nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SuspendContinuation22(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var owner: PointerScopeCoroutine? = null
    var addressRepository: AddressRepository2? = null
    var flag: Ref.BooleanRef? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ConfigSync.sync(null, null, null, null, this)
    }
}
