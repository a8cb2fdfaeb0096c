/*
 * Runs as a coroutine body that, once invoked with a scope, repeatedly collects receiver within
 * DietaryFragment's view lifecycle whenever that lifecycle reaches state. invoke makes a fresh
 * copy through create and runs it. invokeSuspend is a two-step state machine: label 0 starts
 * repeatOnLifecycle, and label 1 handles the resume after that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.dietary.DietaryFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow as DataFlow

@Suppress("UNCHECKED_CAST")
class DietaryLoader(
    val dietaryFragment: DietaryFragment,
    val state: LifecycleState,
    val receiver: DataFlow<Any?>,
    continuation: Continuation<Any?>?,
    val dietaryFragment2: DietaryFragment,
    val variant: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * The value is 0 before the first run and 1 once repeatOnLifecycle has started; any other
     * value throws on resume.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy gets variant reduced to 0 or 1, so for example 5 becomes 1.
        val loader = DietaryLoader(dietaryFragment, state, receiver, completion as Continuation<Any?>,
            dietaryFragment2, if (variant == 0) 0 else 1)
        return loader as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The scope argument is only cast; create does not use it.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as DietaryLoader).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val viewLifecycleOwner = dietaryFragment.viewLifecycleOwner
                val collector = DietaryCollectLambda(receiver, null, dietaryFragment2, if (variant == 0) 0 else 1)
                // label is set before starting, so a later resume lands in branch 1 rather than
                // starting a second collection.
                label = 1
                if (suspend { viewLifecycleOwner.repeatOnLifecycle(state, collector as suspend CoroutineScope.() -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            // Rethrows any failure from the lifecycle block; otherwise the coroutine completes
            // with Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
