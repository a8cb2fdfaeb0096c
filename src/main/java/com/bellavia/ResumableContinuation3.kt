/*
 * Continuation frame whose resumption stores the result, sets the sign bit of state, and passes
 * this frame to owner.run, returning whatever run returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableContinuation3(
    val owner: ResumableOwner,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var result: Any? = null

    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return this.owner.run(this)
    }
}
