// SuspendLambda is internal to the standard library, so its visibility checks are suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A two-argument suspend lambda whose body is chosen by kind: 0 collects the owner's trigger flow,
 * 1 emits the current delivery track URL to the refresh channel, 2 emits null to the event
 * channel, and any other kind emits null to the refresh channel. Each body keeps two states in
 * label: 0 starts the work and 1 is the resume point after it suspended.
 */
class CollectEmitLambda(
    val owner: RestaurantViewModel2,
    continuation: kotlin.coroutines.Continuation<kotlin.Any?>?,
    val kind: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation),
    kotlin.jvm.functions.Function2<kotlin.Any?, kotlin.Any?, kotlin.Any?> {

    var label: Int = 0

    /**
     * Each call runs a fresh instance built by create, so every invocation starts with its own
     * label at 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as kotlin.coroutines.Continuation<*>) as CollectEmitLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    /**
     * The first argument is ignored; only owner, the completion and kind carry over to the copy.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return CollectEmitLambda(owner, completion as kotlin.coroutines.Continuation<kotlin.Any?>, kind)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        // On a fresh start this rethrows a failure passed in, and on success it
                        // does nothing.
                        result.getOrThrow()
                        // The profile stream emits its stored value at once, so the card is filled
                        // before any change arrives.
                        val flow = owner.triggerFlow
                        val collector = ActiveOrderStateCollector(owner)
                        // The label is set before the collection starts, so that a suspended
                        // collection resumes in state 1 and does not start a second time.
                        label = 1
                        // ActiveOrderCardCollector wraps the ActiveOrderStateCollector, and both
                        // are given owner.
                        val flowSink = ActiveOrderCardCollector(collector, owner)
                        if (suspend { flow.collect(flowSink) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Runs after the collection ends or fails, and a failure is rethrown here.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val refreshChannel = owner.refreshChannel
                        // The cast requires stateFlow to hold an ActiveOrderCardState at this
                        // moment.
                        val orderState = (owner.stateFlow.value as ActiveOrderCardState).orderState
                        // A null orderState or a null URL makes the emitted value an empty string
                        // "".
                        val url = orderState?.deliveryTrackUrl ?: ""
                        label = 1
                        if (suspend { refreshChannel.emit(url) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val eventChannel = owner.eventChannel
                        label = 1
                        if (suspend { eventChannel.emit(null) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val refreshChannel = owner.refreshChannel
                        label = 1
                        if (suspend { refreshChannel.emit(null) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
        // Reached when the chosen body finishes without suspending, or after a resume in state 1.
        return Unit
    }
}
