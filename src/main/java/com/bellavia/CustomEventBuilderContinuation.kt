/*
 * Continuation object that resumes CustomEventBuilder.buildEvent after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CustomEventBuilderContinuation(
    @JvmField val owner: CustomEventBuilder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // Sets the sign bit of label to mark a resumption, then re-enters buildEvent with this
        // object, passing null and false for its other parameters.
        label = label or Int.MIN_VALUE
        return owner.buildEvent(null, null, false, this)
    }
}
