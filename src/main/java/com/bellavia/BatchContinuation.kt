/*
 * Resumable state for a suspended runBatch call on owner: the fields keep batch progress, and each
 * resume stores the result, sets label's sign bit and calls runBatch again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BatchContinuation(
    val owner: ProviderRef,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var items: List<*>? = null
    var limit: Int = 0
    var offset: Int = 0
    var count: Int = 0
    var result: Result<Any?>? = null
    var block: ((Any?, Any?) -> Any?)? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.runBatch(0, null, null, this)
    }
}
