/*
 * Keeps the suspended state of OrderRepository4.execute between resumptions. The nullable fields
 * hold values that must outlive a suspension point. invokeSuspend stores the resumed result, sets
 * the sign bit of labelBits and then re-enters execute with this object.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class OrderContinuation2(
    @JvmField val process: OrderRepository4,
    helper: ContinuationImpl?
) : ContinuationImpl(helper) {
    @JvmField
    var service: OrderRepository4? = null

    @JvmField
    var request: ImageRequest? = null

    @JvmField
    var firstValue: Any? = null

    @JvmField
    var secondValue: Any? = null

    @JvmField
    var firstRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var secondRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var thirdRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var fourthRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var labelBits: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        this.labelBits = this.labelBits or Int.MIN_VALUE
        // On re-entry, the four other arguments are null, so this continuation is the only carrier
        // of the saved values.
        return OrderRepository4.execute(process, null, null, null, null, this)
    }
}
