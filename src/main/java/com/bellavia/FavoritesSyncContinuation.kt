/*
 * Carries the suspended state of ProfileSyncer.sync, keeping its resume label and values across
 * suspension; invokeSuspend stores the result and calls sync again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FavoritesSyncContinuation(
    private val owner: ProfileSyncer,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var label: Int = 0

    var source: ApiSuccess<*>? = null

    var pendingIds: HashSet<String>? = null

    var syncedIds: HashSet<String>? = null

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit; the low bits keep the resume point.
        this.label = label or Int.MIN_VALUE
        return (owner::sync as Function2<Unit?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
