// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation8 : ContinuationImpl {
    val owner: PaymentSuspendWriter

    constructor(owner: PaymentSuspendWriter, completion: ContinuationImpl) : super(completion) {
        this.owner = owner
    }

    /**
     * Never set here; only owner.fetchMeals, which gets this object, can fill it.
     */
    var saved: PendingCall? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the whole Result and sets only label's top bit, so 2 becomes Int.MIN_VALUE + 2. It
        // then calls fetchMeals with null and this object.
        label = label or Int.MIN_VALUE
        return owner.fetchMeals(null, this)
    }
}
