/*
 * Collects a foodprint source for a fragment's view while that view's lifecycle is at least the
 * given state, as a two-argument suspend lambda. invoke calls create for a fresh copy with the
 * same values and runs it. Step 0 calls repeatOnLifecycle on the fragment's view lifecycle owner
 * with a FoodprintCollectLambda built from the flow, the second fragment and caseId. It returns
 * COROUTINE_SUSPENDED when that call suspends, and step 1 only rethrows a failed result on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintFragment
import kotlin.coroutines.Continuation
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda

class FoodprintFlowCollector(
    val fragment: FoodprintFragment,
    val lifecycleState: LifecycleState,
    val flow: FoodprintSource,
    completion: Continuation<Any?>?,
    val secondFragment: FoodprintFragment,
    val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Every constructor value is copied, so each invocation runs with its own label starting at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FoodprintFlowCollector(fragment, lifecycleState, flow, completion as Continuation<Any?>, secondFragment, caseId)

    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? =
        (create(coroutineScope, continuation as Continuation<*>) as FoodprintFlowCollector).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                // viewLifecycleOwner throws when the fragment has no view, so this must run while
                // the view exists.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val collector = FoodprintCollectLambda(flow, null, secondFragment, caseId)
                // This is set before the call, so a resume lands in step 1.
                label = 1
                if (suspend { viewLifecycleOwner.repeatOnLifecycle(lifecycleState, collector as suspend CoroutineScope.() -> Unit) }
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
