/*
 * Holds the suspended state of owner.load; on resume it stores the result, flags labelBits and
 * calls load again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation13(
    val owner: LocalizedContentHolder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var resumeSource: StateFlowHolder? = null
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Sets the top bit and keeps the lower label bits intact.
        labelBits = labelBits or Integer.MIN_VALUE
        return owner.load(null, this)
    }
}
