/*
 * Holds key, tag, mode and the resume label for a suspended fetch; resume stores the result, sets
 * label's top bit and calls fetch again.
 */
package com.bellavia

/** Continuation state for [BasketRepository.fetch]. */
class FetchResumeContinuation(val owner: BasketRepository) {
    var key: String? = null
    var tag: String? = null
    var mode: Int = 0
    var result: Any? = null
    var label: Int = 0

    suspend fun resume(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetch(null, null, 0)
    }
}
