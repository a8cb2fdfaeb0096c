/*
 * Holds the result and resume label for handleOrderStatus; resume stores the result, sets label's
 * top bit and calls it again.
 */
package com.bellavia

/** Continuation state for [FillingViewModel.handleOrderStatus]. */
class HandleOrderStatusContinuation(val owner: FillingViewModel) {
    var result: Any? = null
    var label: Int = 0

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.handleOrderStatus()
    }
}
