/*
 * Keeps ItemHolder.process's state across a suspension; resuming stores the result, sets label's
 * sign bit and calls process again with null and this continuation.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OuterSuspendContinuation(
    @JvmField val outer: ItemHolder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField
    var state: MenuOption? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return ItemHolder.process(outer, null, this)
    }
}
