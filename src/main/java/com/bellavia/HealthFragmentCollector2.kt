/*
 * Delivers one flow value to HealthFragment as a two-argument suspend lambda. Kind 0 treats the
 * value as a nullable Boolean and passes it to onStatusChanged. Any other kind treats it as a list
 * and submits it to the fragment's health adapter. Neither branch suspends, so every run finishes
 * at once with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.health.HealthFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class HealthFragmentCollector2(
    completion: Continuation<Unit>?,
    val fragment: HealthFragment,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var value: Any? = null

    /**
     * The value is stored on the new copy that invoke runs, so the receiving instance's own value
     * stays unset.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val collector = HealthFragmentCollector2(completion as Continuation<Unit>?, fragment, kind)
        collector.value = value
        return collector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return (create(p1, continuation) as HealthFragmentCollector2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED

        if (kind == 0) {
            result.getOrThrow()
            val bool: Boolean? = (value as Boolean?)
            fragment.onStatusChanged(bool)
            return Unit
        } else {
            result.getOrThrow()
            val closures = value as List<*>
            val flag = HealthFragment.stableFlag
            (fragment.healthAdapter.value as ItemAdapter).submit(closures)
            return Unit
        }
    }
}
