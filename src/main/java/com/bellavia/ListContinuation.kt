/*
 * Keeps the state of SuspendListFilter.filterList, including the list in items, across suspension.
 * On resume it records the result, sets the sign bit of label and re-enters filterList.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListContinuation(
    val owner: SuspendListFilter,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var items: List<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.filterList(null, this)
    }
}
