/*
 * Opens URLs from a fragment's view model as a two-case suspend lambda chosen by caseIndex. Case 1
 * calls repeatOnLifecycle at STARTED with a fresh case-0 instance, so case 0 runs each time the
 * fragment reaches STARTED and is cancelled when it drops below. Case 0 collects urlFlow with
 * collectLatest. Both cases use one label state machine: label 0 starts the work and moves to 1,
 * and label 1 finishes on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import android.content.Intent
import android.net.Uri
import com.bellavia.ordering.ui.base.BaseFragment
import kotlin.coroutines.Continuation
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * caseIndex picks the body, and create maps 0 to 0 and every other value to 1.
 */
class BaseFragmentLaunchLambda(
    val fragment: BaseFragment<*>,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the inner call starts and 1 after it; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> BaseFragmentLaunchLambda(fragment, completion as Continuation<Any?>, 0)
            else -> BaseFragmentLaunchLambda(fragment, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    /**
     * Each invocation runs on a new instance from create, so label starts at 0 and is never shared
     * with the receiver.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as BaseFragmentLaunchLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val COROUTINE_SUSPENDED_1 = COROUTINE_SUSPENDED

        return when (caseIndex) {
            0 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val prompts = fragment.viewModel.urlFlow
                    // SuspendCaseLambda case 9's body: opens each URL in a view intent, and nothing
                    // when the fragment has no activity.
                    val collector: suspend (Any?) -> Unit = { url ->
                        fragment.activity?.let { openIntentSafely(it, Intent(Intent.ACTION_VIEW, Uri.parse(url as String))) }
                    }
                    // Label moves to 1 before the collection starts, so a later resume lands in
                    // the finishing branch.
                    label = 1
                    // If the collection suspends, COROUTINE_SUSPENDED is returned so the caller
                    // waits; if it ends at once, Unit is returned and the lambda is done.
                    suspend { prompts.collectLatest(collector as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this)
                        .takeIf { it === COROUTINE_SUSPENDED_1 }
                        ?: Unit
                }
                // Reached when the collection resumes this continuation; getOrThrow rethrows its
                // failure, otherwise the lambda completes.
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val state = LifecycleState.STARTED
                    // The null completion is not what runs the body: invoke builds a new instance
                    // through create with the continuation it is given.
                    val continuation = BaseFragmentLaunchLambda(fragment, null, 0)
                    label = 1
                    suspend { fragment.repeatOnLifecycle(state, continuation as suspend CoroutineScope.() -> Unit) }
                        .startCoroutineUninterceptedOrReturn(this)
                        .takeIf { it === COROUTINE_SUSPENDED_1 }
                        ?: Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
