/*
 * Continuation for ContactsRepository.fetch. Each resumption stores the incoming result, sets
 * label's top bit, and calls fetch again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepositoryCallContinuation(val repository: ContactsRepository, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var channel: AssociateChannel? = null
    var key: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing keeps label's low bits, so label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return repository.fetch(null, this)
    }
}
