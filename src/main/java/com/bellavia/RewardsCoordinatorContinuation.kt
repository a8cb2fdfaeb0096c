/*
 * Continuation for RewardsCoordinator.execute; resumption stores the result's value, flags
 * resumeState and re-enters the static execute with the coordinator and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RewardsCoordinatorContinuation : ContinuationImpl {
    var result: Any? = null
    var resumeState: Int = 0
    val coordinator: RewardsCoordinator

    constructor(coordinator: RewardsCoordinator, completion: ContinuationImpl?) : super(completion) {
        this.coordinator = coordinator
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sign bit set, low bits kept: state 1 becomes 0x80000001.
        val state = this.resumeState or Integer.MIN_VALUE
        this.resumeState = state
        return RewardsCoordinator.execute(this.coordinator, this)
    }
}
