/*
 * Resumes ContactsOwner.perform. invokeSuspend stores the raw result, sets the sign bit of
 * stateFlags and calls perform with this continuation and a null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation2(
    @JvmField val owner: ContinuationOwner,
    continuation2: ContinuationImpl,
) : ContinuationImpl(continuation2) {
    /**
     * Reading key before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var key: String
    @JvmField
    var result: Any? = null
    @JvmField
    var stateFlags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateFlags = stateFlags or Integer.MIN_VALUE
        return ContinuationOwner.perform(owner, null, this)
    }
}
