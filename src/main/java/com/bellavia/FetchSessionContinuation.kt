/*
 * Keeps the result and label of a suspended fetchSession call; on resume it sets the label's top
 * bit and calls fetchSession again, passing itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchSessionContinuation(val owner: SessionWorker, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value

        label = label or Int.MIN_VALUE
        return owner.fetchSession(this)
    }
}
