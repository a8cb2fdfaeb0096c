/*
 * Gives suspend pointer-input code helpers that call awaitDispatch on a PointerScopeCoroutine
 * again and again, checking each event's changes until a condition holds. drainUpdates keeps
 * reading passes until no change is pending. awaitFirstSettled and awaitResult wait for changes
 * that pass AppUtils checks. runWithTimeout runs a polling lambda under the scope's timeout.
 * launchIn and runInScope start coroutine lambdas, and runInScope passes the shared defaultConfig.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder

public object RequestHandler {
    /**
     * One shared ClickHandler, handed to every OrderingSuspendLambda that runInScope builds.
     */
    @JvmField
    public val defaultConfig: ClickHandler = ClickHandler(3, 4, null)

    public fun launchIn(
        scope: CoroutineScope2,
        job: Job,
        block: (suspend (Any?) -> Any?),
    ): ExceptionHandlingCoroutine {
        // With CoroutineStart.UNDISPATCHED, the block runs on the caller's thread up to its first
        // suspension before launch returns.
        return scope.launch(start = CoroutineStart.UNDISPATCHED, block = CoroutineStateMachine(job, block, null))
    }

    public suspend fun runInScope(scope: ScopeHolder, block: (Any?) -> Any?) {
        SuspendRunner2.runScoped(OrderingSuspendLambda(scope, defaultConfig, null, null, block, null))
    }

    public suspend fun drainUpdates(config: PointerScopeCoroutine) {
        var result = config.awaitDispatch(PagingState.Main)
        while (true) {
            // Every change is updated before pending is read, so the check sees the state left
            // after this pass.
            for (outer in result.changes) {
                outer.applyUpdate()
            }
            // Another pass is needed while any change is still pending
            var dirty = false
            for (change in result.changes) {
                if (change.pending) {
                    dirty = true
                    break
                }
            }
            if (!dirty) {
                return
            }
            result = config.awaitDispatch(PagingState.Main)
        }
    }

    public suspend fun awaitFirstSettled(config: PointerScopeCoroutine, mode: PagingState): SizeHolder? {
        var loopState = config.awaitDispatch(mode)
        while (true) {
            val changes = loopState.changes
            var isSettled = true
            for (settledState in changes) {
                // The event counts as settled only if every change passes isHiddenBelow, and the
                // first change that fails ends the scan.
                if (!AppUtils.isHiddenBelow(settledState)) {
                    isSettled = false
                    break
                }
            }
            if (isSettled) {
                return changes[0]
            }
            // Returns null as soon as any change is complete or lies outside the bounds given by
            // the scroll offset and calculateCenterOffset; the loop skips only changes that are
            // neither.
            for (state in changes) {
                if (
                    !state.isComplete() &&
                    !AppUtils.isOutsideBounds(
                        state = state,
                        sumBeforeList = config.rootMeasureScope.scrollOffset,
                        sumAfterList = config.calculateCenterOffset(),
                    )
                ) {
                    continue
                }
                return null
            }

            // Before the next round, a Final pass is awaited, and any completed change seen there
            // also gives null.
            val finalStates = config.awaitDispatch(PagingState.Final)
            for (finalState in finalStates.changes) {
                if (finalState.isComplete()) {
                    return null
                }
            }
            loopState = config.awaitDispatch(mode)
        }
    }

    public suspend fun awaitResult(
        config: PointerScopeCoroutine,
        flag: Boolean = true,
        mode: PagingState = PagingState.Main,
    ): SizeHolder {
        // No limit on rounds: this returns only once isSettled accepts an event, and then it
        // returns that event's first change.
        while (true) {
            val result = config.awaitDispatch(mode)
            if (isSettled(result, flag)) {
                return result.changes[0]
            }
        }
    }

    public fun isSettled(state: PointerEvent, flag: Boolean): Boolean {
        val changes = state.changes
        // Returns false at the first change that fails the check chosen by flag (isVisibleOnly
        // when true, isVisibleAndPresent when false), so an empty list gives true.
        for (i in changes.indices) {
            val element = changes[i]
            val isVisibleOnly = if (flag) {
                !AppUtils.isVisibleOnly(element)
            } else {
                !AppUtils.isVisibleAndPresent(element)
            }

            if (isVisibleOnly) {
                return false
            }
        }
        return true
    }

    public suspend fun runWithTimeout(config: PointerScopeCoroutine, mode: PagingState): Any? {
        // The ref starts as DefaultSection and is passed to PollingLambda, so the value returned
        // is whatever the lambda left in element, or DefaultSection if it stored nothing.
        val result = Ref.ObjectRef<Any?>()
        result.element = DefaultSection
        return try {
            val timeout = config.timeoutConfig.timeoutMillis()
            config.invokeWithTimeout(timeout, PollingLambda(mode, result, null))
            result.element
        } catch (e: TimeoutCancellationException) {
            TimeoutResult.NONE
        }
    }
}
