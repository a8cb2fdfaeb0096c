/*
 * Holds the local state of ClickCallback2.readRecursive while it is suspended: the saved fields
 * keep its variables across a suspension and label records where it resumes. invokeSuspend stores
 * the incoming result, sets the sign bit of label and calls readRecursive again with this object,
 * so that call continues from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import java.util.LinkedHashMap

import kotlin.DeepRecursiveScope
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the suspended state of ClickCallback2.readRecursive between resumptions.
class DeepRecursiveContinuation(
    private val owner: ClickCallback2,
    completion: BaseContinuationImpl
) : ContinuationImpl(completion) {
    var scope: DeepRecursiveScope<*, *>? = null
    var savedCallback: ClickCallback2? = null
    var savedMap: LinkedHashMap<*, *>? = null
    var savedKey: String? = null
    var savedInt: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ClickCallback2.readRecursive(owner, null, this)
    }
}
