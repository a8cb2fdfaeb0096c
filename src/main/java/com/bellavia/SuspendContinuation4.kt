/*
 * Continuation for the suspending loadAchievements call. It stores the resumed result and label,
 * and each resume calls loadAchievements again on the same repository, with null for the first
 * three arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation4(
    @JvmField val repository: AchievementsRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var action: Function0<*>? = null

    @JvmField
    var indices: IntArray? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result value, as the resumed state machine expects it.
        this.result = result.value
        // By coroutine convention, setting the sign bit marks the label as a resume of this
        // continuation.
        label = label or Int.MIN_VALUE
        return repository.loadAchievements(null, null, null, this)
    }
}
