/*
 * Continuation for MotionState.process: invokeSuspend stores the resumed Result in lastValue, sets
 * the label's sign bit and calls process again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StoreContinuation constructor(
    repo: MotionState, completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var flow: AndroidRectData? = null
    var index: Int = 0
    var count: Int = 0
    var lastValue: Any? = null
    var label: Int = 0

    val repository: MotionState = repo

    public override fun invokeSuspend(result2 : Result<Any?>) : Any? {
        lastValue = result2
        label = label or Int.MIN_VALUE
        return MotionState.process(this.repository, null, null, this)
    }
}
