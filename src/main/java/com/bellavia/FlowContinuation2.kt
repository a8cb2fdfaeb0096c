/*
 * Holds the suspended state of ChipItem.execute: the label, the last result and the values kept
 * across suspension. On resume, invokeSuspend stores the result, sets the top bit of labelState
 * and re-enters execute, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope as TaskScope

class FlowContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    @JvmField
    var labelState: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var block: Function1<*, *>? = null

    @JvmField
    var scope: TaskScope? = null

    @JvmField
    var done: Boolean = false

    @JvmField
    var ownsWindow: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return ChipItem.execute(null, false, false, null, this)
    }
}
