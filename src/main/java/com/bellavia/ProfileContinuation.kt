/*
 * Frame for ProfileViewModel2.load that keeps its locals across suspensions; resuming records the
 * result, flags label and re-enters load. The suppression is needed because ContinuationImpl is
 * internal to the standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProfileContinuation(
    private val outer: com.bellavia.ProfileViewModel2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var collection: Collection<Any?>? = null
    var items: List<Any?>? = null
    var iterator: Iterator<Any?>? = null
    var index: Int = 0
    var count: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Sets only the sign bit and keeps the lower bits, so label 2 becomes 0x80000002.
        label = label or 0x80000000.toInt()
        return outer.load(null, this)
    }
}
