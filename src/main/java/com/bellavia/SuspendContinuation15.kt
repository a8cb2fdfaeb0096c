/*
 * Continuation that keeps the resumed result, a state index and a saved MealRequest2 between
 * suspensions, and re-enters owner.Q with null and itself.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation15(
    val owner: ProfileSuspendSource,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {

    var result: Any? = null
    var stateIndex: Int = 0
    var savedState: MealRequest2? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.stateIndex = this.stateIndex or Int.MIN_VALUE
        return owner.Q(null, this)
    }
}
