/*
 * Keeps state for a suspended PlayerState.observePlayer call, including a saved PlayerState slot,
 * and re-enters observePlayer with itself on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation8(
    val playerState: PlayerState,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedState: PlayerState? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR with Int.MIN_VALUE flags the label and keeps its low bits.
        this.label = this.label or Int.MIN_VALUE
        return this.playerState.observePlayer(null, this)
    }
}
