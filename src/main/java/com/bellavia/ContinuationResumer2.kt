/*
 * Keeps the locals and resume point of a suspended ContinuationOwner3.process call; invokeSuspend
 * stores the outcome in result before calling process again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ContinuationOwner3.process; resuming re-enters process with this continuation.
class ContinuationResumer2(
    @JvmField val owner: ContinuationOwner3,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var started: Boolean = false
    var state: FileReadRequest? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the resume point in the low bits; e.g. label 2 becomes
        // Int.MIN_VALUE + 2.
        this.label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
