/*
 * Continuation for OrderSubmitter.submitOrder whose fields keep values across suspension;
 * invokeSuspend stores the result, sets the label's sign bit and re-enters submitOrder with null
 * and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderSuspendContinuation(
    val owner: OrderSubmitter, completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var sourceState: OrderPayload? = null
    var delegateState: OrderSubmitter? = null
    var pendingResult: Any? = null
    var savedIndex: Int = 0
    var savedInput: OrderSubmitter? = null
    var savedResult: Any? = null
    var resumeLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
        return owner.submitOrder(null, this)
    }
}
