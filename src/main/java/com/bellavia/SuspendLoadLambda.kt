// RestrictedSuspendLambda and its members are internal to the standard library.
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_SUPER_CLASS",
    "UNCHECKED_CAST",
    "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL"
)

package com.bellavia

import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.sequences.SequenceScope
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder

// Three coroutine bodies share this class; variant picks one:
// 0 follows the active pointer change, 1 awaits within the given pass,
// 2 yields the view followed by the views nested in it.
class SuspendLoadLambda(
    val receiver: Any?,
    completion: Continuation<Any?>?,
    val variant: Int
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The resume point of the state machine: 0 before the first run, and afterwards the suspension
     * point to continue from. Any other value throws.
     */
    var label = 0

    /**
     * The coroutine receiver passed to create, either a pointer scope or a SequenceScope. It is
     * kept across suspensions and cleared before the final yieldAll in variant 2.
     */
    var scope: Any? = null

    /**
     * Builds a fresh instance with the same receiver and variant, bound to the new completion, and
     * stores value as its scope. The receiver cast throws ClassCastException if the receiver's
     * type does not match the variant.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val scopeBuilder: Any = when (variant) {

            0 -> {
                SuspendLoadLambda(receiver as androidx.compose.foundation.a, completion as Continuation<Any?>, 0)
                    .also { it.scope = value }
            }

            1 -> {
                SuspendLoadLambda(receiver as PagingState, completion as Continuation<Any?>, 1)
                    .also { it.scope = value }
            }

            else -> {
                SuspendLoadLambda(receiver as View, completion as Continuation<Any?>, 2)
                    .also { it.scope = value }
            }
        }
        return scopeBuilder as Continuation<Unit>
    }

    /**
     * Every call runs create and starts the new instance with Unit. Each run therefore has its own
     * label and scope, and this object only serves as a template. p1 is the scope and p2 is the
     * caller's continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> return (create(p1 as PointerScopeCoroutine, p2 as Continuation<*>) as SuspendLoadLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(p1 as PointerScopeCoroutine, p2 as Continuation<*>) as SuspendLoadLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(p1 as SequenceScope<*>, p2 as Continuation<*>) as SuspendLoadLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Called to start the body and again on each resume with the result of the last suspension;
     * getOrThrow rethrows a failure into the body.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {

        when (variant) {

            0 -> {

                val ui = receiver as androidx.compose.foundation.a
                val coroutineSuspended = COROUTINE_SUSPENDED
                val pointerScope: PointerScopeCoroutine
                var outcome: Any?
                val resumedInLoop: Boolean

                // Label 0 starts the body, 1 resumes after the first change, and 2 resumes inside
                // the event loop. resumedInLoop skips the setup step when resuming at 2.
                when (label) {

                    0 -> {
                        result.getOrThrow()
                        pointerScope = scope as PointerScopeCoroutine
                        scope = pointerScope
                        // The label is set before the call, so a later resume continues at branch
                        // 1 with the awaited change as its result.
                        label = 1
                        outcome = PointerAwaitUtils.awaitFirstChange(pointerScope, null, this, 2)
                        if (outcome === coroutineSuspended) return coroutineSuspended
                        resumedInLoop = false
                    }

                    1 -> {
                        pointerScope = scope as PointerScopeCoroutine
                        outcome = result.getOrThrow()
                        resumedInLoop = false
                    }

                    2 -> {
                        pointerScope = scope as PointerScopeCoroutine
                        outcome = result.getOrThrow()
                        resumedInLoop = true
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                if (!resumedInLoop) {
                    val currentFragment = outcome as SizeHolder
                    // The first change's id goes into h and its offset into b before the loop
                    // waits for events in the Main pass.
                    ui.h = currentFragment.id
                    ui.b = currentFragment.offset

                    scope = pointerScope
                    label = 2

                    outcome = pointerScope.awaitEvent(PagingState.Main, this)

                    if (outcome === coroutineSuspended) return coroutineSuspended
                }

                while (true) {

                    // Keeps only the active changes and prefers the one whose id equals h, falling
                    // back to the first active one, then copies its id and offset. For example,
                    // with active ids 5 and 7 and h equal to 7, id 7 stays; once 7 is no longer
                    // active, h becomes 5.
                    val changes = (outcome as ChangeBatch).changes
                    val activeFragments = ArrayList<Any?>(changes.size)
                    val size = changes.size

                    for (index in 0 until size) {
                        val change = changes[index]
                        if ((change as SizeHolder).isActive) {
                            activeFragments.add(change)
                        }
                    }

                    val activeCount = activeFragments.size
                    var matchingFragment: Any? = null
                    for (index in 0 until activeCount) {
                        val candidate = activeFragments[index]
                        if ((candidate as SizeHolder).id == ui.h) {
                            matchingFragment = candidate
                            break
                        }
                    }

                    var currentFragmentInActiveFragment = matchingFragment as SizeHolder?
                    if (currentFragmentInActiveFragment == null) {
                        currentFragmentInActiveFragment = activeFragments.firstOrNull() as SizeHolder?
                    }

                    if (currentFragmentInActiveFragment != null) {
                        ui.h = currentFragmentInActiveFragment.id
                        ui.b = currentFragmentInActiveFragment.offset
                    }

                    // With no active change, h becomes -1 and the body completes; otherwise the
                    // loop suspends for the next event.
                    if (activeFragments.isEmpty()) {
                        ui.h = -1L
                        return Unit
                    }

                    scope = pointerScope
                    label = 2
                    outcome = pointerScope.awaitEvent(PagingState.Main, this)

                    if (outcome === coroutineSuspended) return coroutineSuspended
                }
            }

            // A single suspension: awaitInPass runs with the receiver as the pass. Its result, or
            // COROUTINE_SUSPENDED, is returned directly, and a resume at label 1 returns the value
            // it was given.
            1 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                var outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pointerScope = scope as PointerScopeCoroutine
                        val pass = receiver as PagingState
                        label = 1
                        outcome = PointerAwaitUtils.awaitInPass(pointerScope, pass, this)
                        if (outcome === coroutineSuspended) {
                            outcome = coroutineSuspended
                        }
                    }
                    1 -> {
                        outcome = result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return outcome
            }

            else -> {
                val view = receiver as View
                val coroutineSuspended = COROUTINE_SUSPENDED
                val sequenceScope: SequenceScope<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        sequenceScope = scope as SequenceScope<Any?>
                        scope = sequenceScope
                        label = 1
                        // yield is cast to a plain two-argument function so that this object can
                        // be passed as its continuation; it returns COROUTINE_SUSPENDED until the
                        // consumer asks for the next element.
                        val yieldView = sequenceScope::yield as Function2<Any?, Continuation<Any?>, Any?>
                        if (yieldView.invoke(view, this) === coroutineSuspended) return coroutineSuspended
                    }
                    1 -> {
                        sequenceScope = scope as SequenceScope<Any?>
                        result.getOrThrow()
                    }
                    // A resume at label 2 follows the finished yieldAll, so the sequence ends.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                // Only a ViewGroup reaches the second step, and any other view yields only itself.
                // scope is cleared because nothing after yieldAll reads it, and label 2 makes the
                // resume finish.
                if (view is ViewGroup) {
                    scope = null
                    label = 2
                    val yieldAllViews: suspend (Sequence<Any?>) -> Unit = sequenceScope::yieldAll
                    val yielded = (yieldAllViews as Function2<Any?, Continuation<Any?>, Any?>)
                        .invoke(NestedViewSequence(ChildViewSequence(view)), this)
                    // The expression reduces to whether yieldAll returned COROUTINE_SUSPENDED.
                    if ((if (yielded !== coroutineSuspended) Unit else yielded) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
        }
    }
}
