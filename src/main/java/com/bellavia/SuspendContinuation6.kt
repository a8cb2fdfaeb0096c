/*
 * Continuation state for ContactsRepository.load: invokeSuspend records the resumed value, sets
 * the sign bit of label, then calls load again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation6(@JvmField val repository: ContactsRepository, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return this.repository.load(null, this)
    }
}
