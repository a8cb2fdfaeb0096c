/*
 * Keeps the entry, result and label of a suspended readState call; on resume it sets the label's
 * top bit and re-enters readState, passing itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReadStateContinuation(val owner: DataStoreWrapper, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var state: DataStoreEntry? = null
    var result: Any? = null
    var label = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value

        label = label or Int.MIN_VALUE
        return owner.readState(null, this)
    }
}
