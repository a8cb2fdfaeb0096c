// SuspendLambda is internal to the standard library, so its visibility checks are suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * A suspend lambda over owner.scrollHandler whose body is chosen by kind: 0 runs an
 * OffsetScrollAction at UserInput priority, 1 calls scrollBy, and any other kind starts
 * FlingUtils.animateDecay. Each body passes durationMs, and label holds the resume point.
 */
class TimedEmitLambda(val owner: ConfigViewModel2, var durationMs: Long, continuation: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Builds a kind 2 lambda with durationMs set to 0; create fills in durationMs afterwards.
     */
    constructor(owner: ConfigViewModel2, continuation: Continuation<Any?>?) : this(owner, 0L, continuation, 2)

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Each call runs a fresh instance from create, so its label starts at 0.
        return (create(value, completion as Continuation<*>) as TimedEmitLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            // Kinds 0 and 1 keep the durationMs given at construction and ignore value.
            0 -> return TimedEmitLambda(owner, durationMs, completion as Continuation<Any?>, 0)
            1 -> return TimedEmitLambda(owner, durationMs, completion as Continuation<Any?>, 1)
            else -> {
                val obj = TimedEmitLambda(owner, completion as Continuation<Any?>)
                // For every other kind, value must be a MathUtils whose packedValue becomes
                // durationMs, and the copy is always kind 2.
                obj.durationMs = (value as MathUtils).packedValue
                return obj
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scrollHandler = owner.scrollHandler
                        val priority = ScrollPriority.UserInput
                        val action = OffsetScrollAction(durationMs, null, 2)
                        // The label is set before the call, so a suspended scroll resumes in state
                        // 1, where a failure is only rethrown.
                        label = 1
                        if (scrollHandler.scroll(priority, action, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Kinds 0 and 1 finish with Unit whatever the scroll call returns.
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scrollHandler = owner.scrollHandler
                        label = 1
                        if (scrollHandler.scrollBy(durationMs, true, this) === COROUTINE_SUSPENDED) {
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
                        label = 1
                        // Unlike kinds 0 and 1, this returns the decay call's own result, which is
                        // either its value or COROUTINE_SUSPENDED.
                        return FlingUtils.animateDecay(owner.scrollHandler, durationMs, this)
                    }
                    // On resume, this returns the decay's result or rethrows its failure.
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
