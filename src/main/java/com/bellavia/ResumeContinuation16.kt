/*
 * Suspended state for GiftCardViewModel.resolveFulfilment. The state, session and result fields
 * keep their values across the suspension, and invokeSuspend stores the result, sets label's sign
 * bit and calls back in.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation16(
    val owner: GiftCardViewModel,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var state: GiftCardViewModel? = null
    var session: BaseResource? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return GiftCardViewModel.resolveFulfilment(owner, this)
    }
}
