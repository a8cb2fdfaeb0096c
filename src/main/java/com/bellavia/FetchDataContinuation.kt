@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of DataFetchCoroutine.fetchData; the sign bit of label marks a resumed call.
final class FetchDataContinuation(val owner: DataFetchCoroutine, completion: ContinuationImpl) : ContinuationImpl(completion) {

    /**
     * Set to the incoming result before fetchData is called again.
     */
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells fetchData to resume from label rather than start again.
        label = label or Int.MIN_VALUE
        return owner.fetchData(null, this)
    }
}
