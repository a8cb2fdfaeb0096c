/*
 * Resumes ContactsRepository.fetch. invokeSuspend stores the raw Result value (for a failure, the
 * failure wrapper rather than a thrown exception), sets the sign bit of stateFlags and calls fetch
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation(
    @JvmField val owner: ContactsRepository,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    /**
     * invokeSuspend leaves state and key untouched.
     */
    @JvmField var state: ContactsRequest? = null
    @JvmField var key: String? = null
    @JvmField var result: Any? = null
    @JvmField var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.fetch(null, this)
    }
}
