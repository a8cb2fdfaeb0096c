/*
 * Suspension frame for outer.execute. Its fields keep local state across suspension points. On
 * resume it unwraps result.value, sets labelState's sign bit to mark a resumption, and calls
 * execute again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuationImpl(val outer: Paginator, impl: ContinuationImpl?) :
    ContinuationImpl(impl) {
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null
    var sourceSequence: ContinuationOwner? = null
    var result: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.labelState = labelState or Int.MIN_VALUE
        return outer.execute(this)
    }
}
