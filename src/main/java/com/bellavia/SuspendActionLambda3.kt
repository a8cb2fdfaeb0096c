/*
 * One suspend lambda class serves three roles, chosen by variant. It keeps captured or passed-in
 * values in the untyped first and second fields. invoke always makes a fresh instance for the
 * given continuation and fills first and second from the capture or from p1 and p2. It then runs
 * that instance's invokeSuspend once. label tracks whether the instance is starting (0) or
 * resuming after a suspension (1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Three suspend lambdas sharing one class, picked by [variant]:
 * 0 runs the [SuspendAction] on the holder's state,
 * 1 completes the previous entry and returns the next one,
 * 2 emits the first selection that is not [EmptySelection], or [EmptySelection] itself.
 */
class SuspendActionLambda3 : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var label = 0

    /**
     * This is fixed at construction; any value other than 0 or 1 is treated as the emit variant in
     * both invoke and invokeSuspend.
     */
    @JvmField
    val variant: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Used by variants 1 and 2, whose first and second are filled by invoke after construction.
     */
    constructor(arity: Int, variant: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        this.variant = variant
    }

    constructor(holder: StateHolder, action: SuspendAction, continuation: Continuation<Any?>?) : super(3, continuation) {
        variant = 0
        first = holder
        second = action
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<Any?>
        when (variant) {
            // Variant 0 ignores p1 and p2 and reuses the captured holder and action.
            0 -> return SuspendActionLambda3(first as StateHolder, second as SuspendAction, continuation)
                .invokeSuspend(Result.success(Unit))
            1 -> {
                val lambda = SuspendActionLambda3(3, 1, continuation)
                lambda.first = p1 as ChainedEntry
                lambda.second = p2 as ChainedEntry
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val lambda = SuspendActionLambda3(3, 2, continuation)
                lambda.first = p1 as ValueCollector
                lambda.second = p2 as Array<Any?>
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = (first as StateHolder).state
                        val action = second as SuspendAction
                        label = 1
                        // If the action suspends, its later result arrives under label 1, which
                        // only rethrows a failure before returning Unit.
                        if (action.invoke(state, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val previous = first as ChainedEntry
                        val next = second as ChainedEntry
                        // first is switched to next before previous is completed, so branch 1 can
                        // return the same entry if this instance is resumed.
                        first = next
                        label = 1
                        (previous.node.completion as CompletionHandle).complete(null)
                        // The completion call is not awaited, and next is returned at once, so
                        // label 0 never yields COROUTINE_SUSPENDED here.
                        return next
                    }
                    1 -> {
                        val next = first as ChainedEntry
                        result.getOrThrow()
                        return next
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = first as ValueCollector
                        val selections = second as Array<Selection>
                        // Example: for [EmptySelection, a, b] the value a is emitted; an empty
                        // array, or one made only of EmptySelection, emits EmptySelection.
                        val selected = selections.firstOrNull { it != EmptySelection } ?: EmptySelection
                        label = 1
                        if (collector.emit(selected, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
