/*
 * Runs as a resumable suspend state machine. Which constructor is used fixes kind for the object's
 * life, and create rebuilds a copy with the same kind. invokeSuspend then branches on kind and
 * label. In each branch, label 0 is the first pass, label 1 means a suspended call has resumed it,
 * and both passes end in state.finish.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.compose.runtime.MutableState as MutableValue

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block for an [ObservedStateOwner]. Kind 0 runs a scoped block; kind 1 moves the
 * owner to [value] and, when needed, waits for it to settle. Both finish by calling
 * [ComposeContentHost.finish] on [state].
 */
class AnimationLambda : SuspendLambda, Function1<Any?, Any?> {
    /**
     * Set to 1 just before a call that may suspend. Any value other than 0 or 1 makes
     * invokeSuspend throw IllegalStateException.
     */
    @JvmField var label: Int = 0
    @JvmField val kind: Int
    @JvmField val owner: ObservedStateOwner
    @JvmField val value: Any?
    @JvmField val state: ComposeContentHost

    /**
     * The owner-first argument order selects kind 1.
     */
    constructor(
        owner: ObservedStateOwner,
        value: Any?,
        state: ComposeContentHost,
        completion: Continuation<*>?
    ) : super(1, completion as Continuation<Any?>?) {
        this.kind = 1
        this.owner = owner
        this.value = value
        this.state = state
    }

    /**
     * The state-first argument order selects kind 0.
     */
    constructor(
        state: ComposeContentHost,
        owner: ObservedStateOwner,
        value: Any?,
        completion: Continuation<*>?
    ) : super(1, completion as Continuation<Any?>?) {
        this.kind = 0
        this.state = state
        this.owner = owner
        this.value = value
    }

    public override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            // Passes the arguments back in the order of the matching constructor, so the copy
            // keeps this object's kind.
            0 -> AnimationLambda(state, owner, value, completion)
            else -> AnimationLambda(owner, value, state, completion)
        }
    }

    override fun invoke(p1: Any?): Any? {
        // The argument is taken as the completion, and a fresh instance starts at label 0.
        return (create(p1 as Continuation<*>) as AnimationLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (kind == 0) {
            when (label) {
                0 -> {
                    // Rethrows if the previous step resumed with a failure.
                    result.getOrThrow()
                    label = 1
                    // If runScoped suspends, the frame returns COROUTINE_SUSPENDED and later
                    // resumes at label 1. Otherwise it falls through to finish.
                    if (CoroutineScopes.runScoped(ScopedBlock(owner, value, state, null), this) === suspended) {
                        return suspended
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state.finish()
            return Unit
        }

        when (label) {
            0 -> {
                result.getOrThrow()
                owner.stopRunning()
                val rawState = owner.targetState
                owner.lastFrameTime = Long.MIN_VALUE
                owner.setOffset(0.0F)
                val snapshotState = owner.currentState
                val newState = value

                // The checks run in order, so if value equals both current and target, the result
                // is -4. For example, a value matching only the target gives -5, and a value
                // matching neither gives -3.
                val restoreIndex = when {
                    newState == (snapshotState as MutableValue<*>).value -> -4.0F
                    newState == (rawState as MutableValue<*>).value -> -5.0F
                    else -> -3.0F
                }

                // These writes come after restoreIndex is computed, so the comparison sees the old
                // target value.
                state.setTarget(newState)
                state.setTime(0L)
                (rawState as MutableValue<Any?>).value = newState
                owner.setOffset(0.0F)
                owner.snapTo(newState)
                state.setResult(restoreIndex)

                // Only the -3 case waits for the owner to settle. The other cases finish at once.
                if (restoreIndex == -3.0F) {
                    label = 1
                    if (ObservedStateOwner.awaitSettle(owner, this) === suspended) {
                        return suspended
                    }
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached either directly or after resuming at label 1.
        state.finish()
        return Unit
    }
}
