/*
 * A continuation for AchievementsLoader.loadAchievements. On resume it stores the result, sets the
 * sign bit of label, and calls loadAchievements again with itself as the continuation, returning
 * whatever that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation8(
    val owner: AchievementsLoader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    /**
     * Holds the most recent resume result for loadAchievements to read after it is re-entered.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return (owner::loadAchievements as Function2<Unit, Continuation<Any?>, Any?>).invoke(Unit, this)
    }
}
