/*
 * Holds the suspended state of FetchHandler.fetch: the request, the resumed result and a label.
 * Each resumption stores the result, sets label's sign bit and calls fetch again with a null
 * request and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation7(
    @JvmField val owner: FetchHandler,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField var request: FetchRequest? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetch(null, this)
    }
}
