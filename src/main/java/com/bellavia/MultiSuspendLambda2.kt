/*
 * Packs six small coroutine bodies into one suspend lambda, chosen by variant: a loading call
 * through a use case, a list scroll, a conditional reset, a pager snap, a scroll animation and a
 * timer step. create makes a fresh instance with the same target, arg and variant, and
 * invokeSuspend runs that variant's state machine. Each variant casts target to its own owner
 * type, so target and variant must agree or a ClassCastException follows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope as LaunchScope
import com.bellavia.CancellationError as SilentError
import androidx.compose.animation.core.spring

class MultiSuspendLambda2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first step, 1 after the single suspending call; variant 2 instead
     * keeps a saved flag here.
     */
    var label: Int = 0
    /**
     * Selects which body runs; any value above 4 falls to the timer body.
     */
    val variant: Int
    /**
     * Owner object of the chosen body, cast to the type that variant expects.
     */
    val target: Any?
    var arg: Int = 0

    /**
     * Used for the reset check, which takes no argument, so arg stays 0 here.
     */
    constructor(viewModel: ResetCheckViewModel, continuation: Continuation<Any?>?) : super(2, continuation) {
        variant = 2
        target = viewModel
    }

    /**
     * Constructor for variants 0, 1, 3, 4 and 5, whose int argument is kept in arg.
     */
    constructor(target: Any?, arg: Int, continuation: Continuation<Any?>?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.target = target
        this.arg = arg
    }

    /**
     * Ignores value and builds a new instance with this one's target, arg and variant, so each
     * start begins at label 0 even if this object already ran.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> MultiSuspendLambda2(target as SelectionViewModel, arg, continuation, 0)
            1 -> MultiSuspendLambda2(target as ScrollingViewModel, arg, continuation, 1)
            2 -> MultiSuspendLambda2(target as ResetCheckViewModel, continuation)
            3 -> MultiSuspendLambda2(target as PagerController, arg, continuation, 3)
            4 -> MultiSuspendLambda2(target as ScrollStateHolder, arg, continuation, 4)
            else -> MultiSuspendLambda2(target as TimerViewModel, arg, continuation, 5)
        } as Continuation<Unit>
    }

    /**
     * Makes a fresh copy through create and starts it with a Unit result; variant 3 expects a
     * ScrollingScope as p1, the others a CoroutineScope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1 as LaunchScope, p2 as Continuation<*>) as MultiSuspendLambda2).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as LaunchScope, p2 as Continuation<*>) as MultiSuspendLambda2).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as LaunchScope, p2 as Continuation<*>) as MultiSuspendLambda2).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as ScrollingScope, p2 as Continuation<*>) as MultiSuspendLambda2).invokeSuspend(Result.success(Unit))
            4 -> (create(p1 as LaunchScope, p2 as Continuation<*>) as MultiSuspendLambda2).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as LaunchScope, p2 as Continuation<*>) as MultiSuspendLambda2).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each branch does its work up to one suspending call, sets the resume point before that call,
     * and returns COROUTINE_SUSPENDED if it suspends; on resume, result carries the call's
     * outcome.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                val viewModel = target as SelectionViewModel
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any?
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // A resume point other than 0 or 1 means the frame was resumed without
                        // being started through invoke.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val uiState = viewModel.uiState
                    uiState.emitValue((uiState.currentValue() as SelectionUiState).startLoading())
                    val useCase = viewModel.useCase
                    // Set before the call so that a resumed frame skips startLoading and goes
                    // straight to handling the response.
                    label = 1
                    outcome = useCase.execute(arg, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val response = outcome as ApiResult<*>
                // A failure makes the view model inactive unless its error is a SilentError;
                // stopLoading then runs either way.
                if (response is ApiError && response.error !is SilentError) {
                    viewModel.setActive(false)
                }
                val uiState = viewModel.uiState
                uiState.emitValue((uiState.currentValue() as SelectionUiState).stopLoading())
                Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val controller = (target as ScrollingViewModel).listController
                    val index = arg
                    label = 1
                    if (controller.scrollToIndex(index, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            2 -> {
                val viewModel = target as ResetCheckViewModel
                val suspended = COROUTINE_SUSPENDED
                // in this variant arg holds the resume label and label the saved flag
                val state = arg
                val flag: Int
                var outcome: Any?
                if (state == 2) {
                    flag = label
                    outcome = result.getOrThrow()
                } else {
                    if (state != 0) {
                        if (state != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        outcome = result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        val settingsFlow = viewModel.settings.flow()
                        arg = 1
                        outcome = FlowHelpers.awaitFirst(settingsFlow, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    val enabled = outcome as Boolean?
                    if (enabled != null) {
                        // A null setting counts as off: true gives flag 1, false or null gives 0.
                        flag = if (enabled) 1 else 0
                    } else {
                        flag = 0
                    }
                    val useCase = viewModel.useCase
                    val check = RemoteFlag.MIDNIGHT_RESET_CHECK
                    // The flag goes into label and arg becomes 2 before the second call, because
                    // locals are lost if it suspends.
                    label = flag
                    arg = 2
                    val next = useCase.execute(check, this)
                    if (next === suspended) {
                        return suspended
                    }
                    outcome = next
                }
                // ResultUtils.getOrDefault gets false as its fallback. Example: setting true and a
                // response of true trigger performReset; setting false or null never does.
                val isDue = ResultUtils.getOrDefault(outcome as ApiResult<*>, false) as Boolean
                if (flag != 0 && isDue) {
                    ResetActions.performReset(viewModel)
                }
                Unit
            }
            3 -> {
                val pager = target as PagerController
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (pager.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                val fraction = 0.0
                if (!(-0.5 <= fraction) || !(fraction <= 0.5)) {
                    Logger4.error("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                // Snaps to the page coercePage derives from arg, with an offset of 0.
                pager.snapToPage(pager.coercePage(arg), 0.0f, true)
                Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scrollState = (target as ScrollStateHolder).scrollState
                    val position = arg
                    val spec = spring<Float>()
                    label = 1
                    // Animates by the remaining distance: arg 300 with currentPosition 120 gives a
                    // delta of 180, using a default spring spec.
                    val animated = Animations.animateDecay(scrollState, position - scrollState.currentPosition(), spec, this)
                    if ((if (animated !== suspended) Unit else animated) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val timer = (target as TimerViewModel).sessionTimer
                    val step = arg
                    label = 1
                    if (timer.runStep(step, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }
}
