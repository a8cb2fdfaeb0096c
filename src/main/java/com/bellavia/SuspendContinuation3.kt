/*
 * Holds the suspended state of MenuViewModel.startFeedbackFlow. On resume it stores the result,
 * sets label's sign bit and calls startFeedbackFlow again with itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation3(
    @JvmField val outer: MenuViewModel,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return outer.startFeedbackFlow(this)
    }
}
