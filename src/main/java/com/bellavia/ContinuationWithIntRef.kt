/*
 * Holds the suspended state of DataStoreWrapper.load. On resume it stores the result, sets label's
 * sign bit to mark the resumption, and re-enters load with itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ContinuationWithIntRef(
    val owner: DataStoreWrapper,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var intRef: Ref.IntRef? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.load(
            null,
            false,
            this
        )
    }
}
