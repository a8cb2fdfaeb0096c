/*
 * Runs one emission into flow, cast to FlowCollector, as a two-argument suspend lambda. When kind
 * is 0 it emits a PageRequestOther built from event; otherwise it emits event itself. invoke
 * builds a fresh copy through create and starts it. label records whether that copy has already
 * emitted, so a resume after suspension only rethrows a failure or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.compose.foundation.interaction.PressInteraction.Press as PageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class FlowSubscriptionLambda private constructor(
    val kind: Int,
    val flow: Flow,
    val event: PageRequest,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * The two constructors differ only in argument order, which selects the variant: flow first
     * gives kind 1, event first gives kind 0.
     */
    constructor(flow: Flow, event: PageRequest, completion: Continuation<Any?>?) : this(1, flow, event, completion)

    constructor(event: PageRequest, flow: Flow, completion: Continuation<Any?>?) : this(0, flow, event, completion)

    /**
     * The copy keeps flow, event and kind but ignores value, so every run emits the same event.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return if (kind == 0) {
            FlowSubscriptionLambda(0, flow, event, completion as Continuation<Any?>?)
        } else {
            FlowSubscriptionLambda(1, flow, event, completion as Continuation<Any?>?)
        }
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return (create(p1, continuation) as FlowSubscriptionLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED
        if (kind == 0) {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val endEvent = PageRequestOther(event)
                    // label is set to 1 before emitting so that, if emit suspends, the resumed
                    // call lands in the branch that only checks result.
                    label = 1
                    if ((flow as FlowCollector).emit(endEvent, this) == intrinsics) {
                        return intrinsics
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        } else {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if ((flow as FlowCollector).emit(event, this) == intrinsics) {
                        return intrinsics
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }
    }
}
