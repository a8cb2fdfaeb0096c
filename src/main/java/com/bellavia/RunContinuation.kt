@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of BirthdayRewardViewModel.load across suspension points.
 */
class RunContinuation(
    val viewModel: BirthdayRewardViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed.
        label = label or Int.MIN_VALUE
        // Re-enters load with this continuation so it resumes at the stored label.
        return BirthdayRewardViewModel.load(viewModel, this)
    }
}
