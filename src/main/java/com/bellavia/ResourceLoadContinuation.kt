/*
 * Keeps the resume state for ResourceProvider.load, including the key and callback that must
 * survive the suspension. On resume it stores the result, sets the sign bit of label and calls
 * load again with null arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResourceLoadContinuation(val owner: ResourceProvider, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    var label = 0

    var key: String? = null

    var callback: Function1<Any?, Unit>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.load(null, null, this)
    }
}
