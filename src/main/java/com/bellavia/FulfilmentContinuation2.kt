/*
 * Stores the suspended state of BagMenuLoader.resolveFulfilment, namely a Fulfilment, the last
 * result and a label, and on resumption re-enters that method with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.model.Fulfilment
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FulfilmentContinuation2(
    @JvmField val owner: BagMenuLoader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var fulfilment: Fulfilment? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label's sign bit and keeps its lower bits before re-entry.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.resolveFulfilment(null, this)
    }
}
