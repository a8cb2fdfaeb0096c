/*
 * Continuation object that resumes SharedSession.fetch after a suspension. tempIndex is extra
 * saved state that is not read here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SharedSessionContinuation(
    @JvmField val owner: SharedSession,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var tempIndex = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // Sets the sign bit of label, then re-enters fetch with this object and null for its other
        // two parameters.
        label = label or Int.MIN_VALUE
        return owner.fetch(null, null, this)
    }
}
