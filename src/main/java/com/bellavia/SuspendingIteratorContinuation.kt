/*
 * Resumption record for HomeViewModel.resolveCards. Each resume stores the result, sets the sign
 * bit of label, and re-enters resolveCards with a null list and this record. The remaining fields
 * are not read or written here; they are storage that resolveCards can keep across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingIteratorContinuation(
    @JvmField val owner: HomeViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var source: Collection<*>? = null

    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var currentKey: OrderKey? = null

    @JvmField
    var results: Collection<*>? = null

    @JvmField
    var index = 0

    @JvmField
    var count = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (HomeViewModel::resolveCards as (HomeViewModel, List<HomeListItem>?, Continuation<Any?>) -> Any?)(owner, null, this)
    }
}
