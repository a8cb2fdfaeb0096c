/*
 * Holds the suspended state of GiftCardViewModel.addGiftCard; when resumed it stores the Result,
 * sets the sign bit of label to mark re-entry and calls addGiftCard again with itself, passing
 * null for the other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AddGiftCardContinuation(val owner: GiftCardViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var name: String? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        return GiftCardViewModel.addGiftCard(owner, null, null, null, this)
    }
}
