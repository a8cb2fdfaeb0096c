/*
 * Frame for DeliveryAddressSubmitter.submit: each resumption saves the value in result, sets the
 * sign bit of label and calls submit again with null and this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PjContinuation(
    @JvmField val submitter: DeliveryAddressSubmitter,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.submitter.submit(null, this)
    }
}
