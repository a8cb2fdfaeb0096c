/*
 * Resumption frame for a suspended SeenFlagChecker.isSeen call: on resume it stores the result,
 * sets the label's sign bit and re-enters isSeen with null and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RunContinuation3(
    val owner: SeenFlagChecker,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.isSeen(null, this)
    }

    var state: SeenCheckState? = null
    var result: Any? = null
    var label: Int = 0
}
