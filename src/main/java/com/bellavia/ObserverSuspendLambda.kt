/*
 * A suspend lambda with two variants, chosen by variant, both working on the customer view model's
 * repository. Variant 0 builds a counted and wrapped customer flow and collects it into a
 * ViewModelCollector until collection ends. Variant 1 runs a RepositoryTask on the repository's
 * dispatcher and returns its result. In both, label holds the resume point: 0 starts the work, 1
 * means the suspended call has resumed, and any other value is an invalid resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ObserverSuspendLambda(@JvmField val viewModel: CustomerViewModel, continuation: Continuation<Any?>?, @JvmField val variant: Int) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * Each call gets a fresh instance with label 0 and the same variant; the value argument is not
     * used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> ObserverSuspendLambda(viewModel, continuation, 0)
            else -> ObserverSuspendLambda(viewModel, continuation, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs the first step right away and returns either COROUTINE_SUSPENDED or the finished
        // result.
        return (create(p1, p2 as Continuation<*>) as ObserverSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = this.viewModel
                        val countedFlow = FlowUtils.countedFlow(viewModel.customerRepository.customerFlow, 1)
                        val flow = FlowUtils.wrapFlow(FlowSubscriber(countedFlow, 1))
                        val collector = ViewModelCollector(viewModel, 7)
                        // Set before collect so that a later resume lands in the label 1 branch.
                        label = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = this.viewModel.customerRepository
                        label = 1
                        // The switchContext result is returned as is: either the suspended marker
                        // or the task's value.
                        return CoroutineUtils.switchContext(repository.dispatcher, RepositoryTask(repository, null, 0), this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
