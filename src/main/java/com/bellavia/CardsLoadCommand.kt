/*
 * Packs many short coroutine bodies into one suspend-lambda class and picks the body by kind; each
 * body works on the object held in target, and for kind 14 that object is the scope passed in. A
 * caller invokes it with a scope (a SelectionScope for kind 7) and a continuation: invoke builds a
 * fresh copy through create and runs invokeSuspend on the copy. invokeSuspend is a label-driven
 * state machine. Label 0 is the first entry, label 1 (and 2 for kind 9) is where work continues
 * after a suspension, and returning COROUTINE_SUSPENDED hands control back until the coroutine
 * machinery calls invokeSuspend again with the result. Branches that return no value of their own
 * end with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel
import android.widget.Magnifier
import androidx.constraintlayout.motion.widget.MotionLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddBottomSheetDialogFragment
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import com.bellavia.ordering.ui.view.RewardsCelebrationView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope as TaskScope
import androidx.lifecycle.Lifecycle.State as LifecycleStage
import kotlinx.coroutines.Dispatchers
import com.bellavia.ApiSuccess as Success
import androidx.compose.animation.core.spring

/**
 * Suspend lambda whose body is chosen by [kind]; [target] holds the captured receiver
 * and [label] the point to resume from.
 */
class CardsLoadCommand : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Set once in a constructor and never changed. It selects the branch in both create and
     * invokeSuspend, and create throws IllegalStateException for any kind outside 0..28.
     */
    @JvmField
    val kind: Int

    /**
     * Each branch casts this to its own receiver type. For kind 14 it holds the scope that invoke
     * received, and it stays null until create assigns it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Starts at 0 and moves to 1 (or 2 for kind 9) just before a suspending call, so a resumed
     * invokeSuspend knows where to continue; any other value makes the branch throw. Kind 7
     * instead uses it to carry the page number and never advances it.
     */
    @JvmField
    var label: Int = 0

    /**
     * Serves kind 14 only; create calls it with arity 2. target is left null here because create
     * fills it with the scope passed as value.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 14
    }

    /**
     * Kind 7 parks the page number in label, and create reads it back into the copy. For example,
     * page 3 gives label 3, and the body later calls select(3).
     */
    constructor(selector: PageSelector, page: Int, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 7
        target = selector
        label = page
    }

    /**
     * Used by every kind except 7 and 14; label keeps its initial 0, so the copy starts at the
     * first entry of its branch.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion is widened to Continuation<Any?> so it can be handed to the constructors,
        // which all take that type.
        val continuation = completion as Continuation<Any?>
        // A new instance is built for each run, so label restarts at 0 and two runs never share a
        // resume point. Only target carries over, plus the page in label for kind 7. The per-kind
        // cast checks the receiver, so a wrong receiver type fails here with ClassCastException
        // rather than inside the body.
        val copy = when (kind) {
            0 -> CardsLoadCommand(target as StreamViewModel, continuation, 0)
            1 -> CardsLoadCommand(target as LoadingViewModel, continuation, 1)
            2 -> CardsLoadCommand(target as RefreshViewModel, continuation, 2)
            3 -> CardsLoadCommand(target as ListLoadingViewModel, continuation, 3)
            4 -> CardsLoadCommand(target as StoredListReader, continuation, 4)
            5 -> CardsLoadCommand(target as DelayedLaunchViewModel, continuation, 5)
            6 -> CardsLoadCommand(target as OffsetAnimationState, continuation, 6)
            7 -> CardsLoadCommand(target as PageSelector, label, continuation)
            8 -> CardsLoadCommand(target as StateFlowWatcher, continuation, 8)
            9 -> CardsLoadCommand(target as MagnifierNode, continuation, 9)
            10 -> CardsLoadCommand(target as MealBuilderFragment, continuation, 10)
            11 -> CardsLoadCommand(target as PendingValue, continuation, 11)
            12 -> CardsLoadCommand(target as AnimatedProgressHolder, continuation, 12)
            13 -> CardsLoadCommand(target as AnimatedFloat, continuation, 13)
            14 -> {
                // Kind 14 ignores the stored target and uses the value argument, which is the
                // scope invoke received, as the receiver of the new instance.
                val command = CardsLoadCommand(2, continuation)
                command.target = value
                command
            }
            15 -> CardsLoadCommand(target as QueuedActionRunner, continuation, 15)
            16 -> CardsLoadCommand(target as KeyedLoader, continuation, 16)
            17 -> CardsLoadCommand(target as LoaderViewModel, continuation, 17)
            18 -> CardsLoadCommand(target as OrderStatusFragment, continuation, 18)
            19 -> CardsLoadCommand(target as UpdatesViewModel, continuation, 19)
            20 -> CardsLoadCommand(target as ContentViewModel, continuation, 20)
            21 -> CardsLoadCommand(target as com.urbanairship.push.b, continuation, 21)
            22 -> CardsLoadCommand(target as QuickRewardsFragment, continuation, 22)
            23 -> CardsLoadCommand(target as StateObserver, continuation, 23)
            24 -> CardsLoadCommand(target as GatedTaskRunner, continuation, 24)
            25 -> CardsLoadCommand(target as RewardQuickAddBottomSheetDialogFragment, continuation, 25)
            26 -> CardsLoadCommand(target as RewardQuickAddViewModel, continuation, 26)
            27 -> CardsLoadCommand(target as RewardsCelebrationView, continuation, 27)
            28 -> CardsLoadCommand(target as ChangesViewModel, continuation, 28)
            else -> throw IllegalStateException("CardsLoadCommand has no kind " + kind)
        }
        // Every branch yields a CardsLoadCommand, so the cast to Continuation<Unit> only adjusts
        // the generic type.
        return copy as Continuation<Unit>
    }

    /**
     * Casting p1 to SelectionScope or TaskScope checks the caller's argument type. create reads
     * that value only for kind 14. The copy's body then starts at label 0 with a successful Unit
     * result. Its return is either COROUTINE_SUSPENDED or the body's final value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        if (kind == 7) {
            (create(p1 as SelectionScope, p2 as Continuation<*>) as CardsLoadCommand)
                .invokeSuspend(Result.success(Unit))
        } else {
            (create(p1 as TaskScope, p2 as Continuation<*>) as CardsLoadCommand)
                .invokeSuspend(Result.success(Unit))
        }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Each branch follows the same protocol. On label 0, result.getOrThrow() rethrows a
        // failure passed in before the body starts; the branch then sets label and makes one
        // suspending call. If that call suspends, the branch returns COROUTINE_SUSPENDED, and the
        // next entry comes through label 1, where getOrThrow() surfaces the call's failure or
        // value.
        when (kind) {
            0 -> {
                val owner = target as StreamViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Reaching label 1 means the collection has ended. Only failure is checked,
                    // then the branch falls through to the shared Unit return.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = owner.source.updates()
                    // label must be set before collectEach. If the call suspends, the resumed
                    // entry then takes the label 1 path instead of starting a second collection of
                    // the same flow.
                    label = 1
                    if (FlowOps.collectEach(flow, SuspendBlock(owner, null, 8), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> {
                val owner = target as LoadingViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = owner.loader.observe(Unit)
                    label = 1
                    // Emissions from owner.loader.observe(Unit) are handed to LoadedHandler. This
                    // coroutine stays inside collectEach until that flow completes or fails.
                    if (FlowOps.collectEach(flow, LoadedHandler(owner, null, 0), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            2 -> {
                val owner = target as RefreshViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The cast makes loader a UnitLoader, so observe(Unit) can be called on it; a
                    // loader of another type throws ClassCastException before anything is
                    // collected.
                    val repo = owner.loader as UnitLoader
                    val flow = repo.observe(Unit)
                    label = 1
                    if (FlowOps.collectEach(flow, RefreshHandler(owner, null, 8), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            3 -> {
                val owner = target as ListLoadingViewModel
                val liveData = owner.state
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The first state change is posted before the request starts. It is paired
                    // with the StateChange(20) below, which is posted after the response is
                    // handled.
                    liveData.update(StateChange(19))
                    val repo = owner.request

                    label = 1
                    // The request's result comes back either directly or through result on resume.
                    // Both paths meet at the ApiResult cast below.
                    outcome = repo.execute(Unit, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A non-Success response skips the list update, so only StateChange(20) follows.
                // If execute throws, or the resumed result holds a failure, the exception leaves
                // the branch before StateChange(20) is posted.
                val response = outcome as ApiResult<*>
                if (response is Success) {
                    val cards = response.data as List<*>
                    // On success, response.data must be a List, or the cast throws before any
                    // update is posted. The cards reach the live data only here.
                    liveData.update(ListStateChange(cards, 6))
                }
                liveData.update(StateChange(20))
            }
            4 -> {
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val data = (target as StoredListReader).store.data
                    label = 1
                    // Only one value of the store's data flow is awaited, through firstValue;
                    // later emissions are not observed by this coroutine.
                    outcome = FlowOps.firstValue(data, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null stored list returns EmptyItems.INSTANCE instead of null, so the caller
                // always receives an items value. This value, not Unit, is what the coroutine
                // completes with.
                val stored = outcome as StoredList?
                return if (stored != null) stored.items() else EmptyItems.INSTANCE
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Nothing in this branch runs until the wait of 3000L passes. If the wait is
                    // cancelled, the resume carries the failure and getOrThrow throws, so the
                    // launch below never happens.
                    if (Delays.sleep(3000L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val owner = target as DelayedLaunchViewModel
                // The follow-up work starts as a separate job in owner.viewModelScope rather than
                // in this coroutine. This coroutine completes right after launching it and does
                // not wait for the job.
                CoroutineStarters.startJob(
                    owner.viewModelScope,
                    null,
                    null,
                    LaunchBlock(false, owner, null, 4),
                    3
                )
            }
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // offset must be an AnimatedValue; a different type fails here before the
                    // spring is built.
                    val animatable = (target as OffsetAnimationState).offset as AnimatedValue
                    // This is a spring toward an offset of 0. The arguments are passed through
                    // unchanged to spring.
                    val anim = spring(stiffness = 400f, visibilityThreshold = 0.5f)
                    // Completing this animation is the branch's only work, so label 1 leads
                    // straight to the Unit return.
                    label = 1
                    if (ValueAnimations.animateTo(animatable, 0f, anim, true, null, this, 8) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            7 -> {
                // Kind 7 never suspends. label here holds the page set at construction, not a
                // resume point, which is why the branch has no label checks.
                result.getOrThrow()
                val r = target as PageSelector
                r.select(label)
                return Unit
            }
            8 -> {
                val r = target as StateFlowWatcher
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // r.state is turned into a stream and collected with CollectorAction. The
                    // branch resumes at label 1 only when that collection ends.
                    if (FlowOps.toStream(r.state).collect(CollectorAction(r, 17), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            9 -> {
                val r = target as MagnifierNode
                // The test must come before label changes below. Resuming from a signal (label 1)
                // goes straight to the frame wait in the loop, while the first entry and a resume
                // after a frame first wait for a signal.
                val resumedFromSignal = label == 1
                when (label) {
                    0, 1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        // Label 2 means a frame has arrived, so the pending magnifier update is
                        // applied. Control then continues to the signal wait, matching the order
                        // used inside the loop.
                        r.magnifierHolder?.let {
                            ((it.magnifier as Magnifier)).update()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Example: a resume at label 2 updates the magnifier, then parks at label 1 until
                // the next signal. When that signal arrives, the loop waits for a frame (label 2)
                // and updates again.
                if (!resumedFromSignal) {
                    val scope = r.updateSignals
                    if (scope != null) {
                        label = 1
                        if (scope.awaitSignal(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }

                // After each update signal, refresh the magnifier on the next frame.
                while (true) {
                    // Without a magnifier holder the frame wait is skipped, and the loop goes on
                    // to wait for the next signal.
                    if (r.magnifierHolder != null) {
                        label = 2
                        // Setting label to 2 first makes a resume after the frame run the update
                        // in the label 2 case above, rather than the update just below.
                        if (FrameClocks.of(context).awaitFrame(FrameActionAdapter(2, FrameAction(29)), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // This update runs only when awaitFrame returns without suspending. The
                        // holder is read again because it may have been cleared during the wait.
                        r.magnifierHolder?.let {
                            ((it.magnifier as Magnifier)).update()
                        }
                    }

                    val s = r.updateSignals
                    if (s != null) {
                        label = 1
                        if (s.awaitSignal(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val r = target as MealBuilderFragment
                    // The lifecycle is read before any suspension so that both the fast path and
                    // runWhenAtLeast work against the same object.
                    val lifecycle = r.lifecycle
                    val min = LifecycleStage.RESUMED
                    val dispatcher = Dispatchers.Main.immediate
                    // If Main.immediate needs no dispatch, the code is already on the main thread,
                    // and the lifecycle can be checked and the transition applied in place.
                    val dispatchNeeded = dispatcher.isDispatchNeeded(context)

                    if (!dispatchNeeded) {
                        // Lifecycle states are ordered, so the check against RESUMED below passes
                        // only in RESUMED. A DESTROYED lifecycle ends the coroutine with
                        // LifecycleEndedException instead of waiting.
                        if (lifecycle.currentState != LifecycleStage.DESTROYED) {
                            if (lifecycle.currentState >= min) {
                                val mealBuilderBinding = r.binding

                                // binding is force-unwrapped, so a null binding throws
                                // NullPointerException here. The MotionLayout is found inside
                                // coordinatorLayout, and the transition is skipped when none is
                                // found.
                                val motionLayout = (mealBuilderBinding!! as MealBuilderBinding).coordinatorLayout
                                    .findViewById<MotionLayout>(R.id.motion_layout_container)
                                motionLayout?.setTransition(R.id.collapsed_to_expanded_transition)
                                // The transition has been applied in place, so the coroutine
                                // completes without ever suspending.
                                return Unit
                            }
                        } else {
                            throw LifecycleEndedException(null, 0)
                        }
                    }

                    label = 1
                    // Reached when a dispatch is needed or the state is below RESUMED. For
                    // example, with STARTED and no dispatch needed, dispatchNeeded is false here.
                    // runWhenAtLeast then runs MealBuilderTransition once the lifecycle reaches
                    // RESUMED.
                    val outcome = LifecycleSuspensions.runWhenAtLeast(
                        lifecycle,
                        min,
                        dispatchNeeded,
                        dispatcher,
                        MealBuilderTransition(r, 0),
                        this
                    )
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            11 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Unlike most branches, the resumed value is returned as the coroutine's
                    // result instead of being dropped.
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val system = (target as PendingValue).source
                label = 1
                val outcome = system.awaitValue(this)
                // If awaitValue returns without suspending, its value is returned straight away,
                // so the caller sees the same result on both paths.
                return if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
            }
            12 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val owner = target as AnimatedProgressHolder
                    label = 1
                    // owner.progress is animated by AnimatedFloat.animateToDefault toward 0f. The
                    // branch completes when that call returns.
                    if (AnimatedFloat.animateToDefault(owner.progress, 0f, null, this, 14) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // The same call as kind 12, but on the AnimatedFloat held directly in target
                    // rather than on an owner's field.
                    if (AnimatedFloat.animateToDefault(target as AnimatedFloat, 0f, null, this, 14) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            14 -> {
                val owner = target as TaskScope
                // A label 1 resume shares the code below with the first entry, since each frame
                // simply leads to the next activity check.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                result.getOrThrow()
                // Keep awaiting frames while the scope is active.
                while (ContextChecks.stillActive(owner.coroutineContext)) {
                    val tick = FrameTick(24)
                    // owner is written back into target before every suspension. A resumed call
                    // reads the scope from the field, since locals do not survive a suspension.
                    target = owner
                    label = 1
                    if (FrameClocks.of(context).awaitFrame(tick, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val r = target as QueuedActionRunner
                    label = 1
                    // runPending receives both the runner and this continuation, and this branch
                    // finishes when runPending does.
                    if (QueuedActionRunner.runPending(r, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val owner = target as KeyedLoader
                    val contextHelper = owner.client
                    val key = owner.key
                    label = 1
                    // The load runs as a deferred job in the client's scope, so its lifetime
                    // follows that scope. This coroutine only waits for it and then drops the
                    // awaited value.
                    val d = CoroutineStarters.startDeferred(
                        contextHelper.scope as ClientScope,
                        null,
                        SuspendBlock(17, contextHelper, key, null),
                        3
                    )
                    // If await throws or is cancelled, getOrThrow rethrows it when the branch
                    // resumes at label 1.
                    if (d.await(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            17 -> {
                val r = target as LoaderViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Each value from r.loader.observe(Unit) is handed to the SuspendBlock built
                    // with r.
                    if (FlowOps.collectEach(
                            r.loader.observe(Unit),
                            SuspendBlock(null, r, 19),
                            this
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            18 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val r = target as OrderStatusFragment
                    val lifecycle = r.lifecycle
                    val min = LifecycleStage.RESUMED
                    val dispatcher = Dispatchers.Main.immediate
                    // This matches the kind 10 fast path, but uses OrderStatusFragment, its
                    // contentLayout, and OrderStatusTransition.
                    val dispatchNeeded = dispatcher.isDispatchNeeded(context)

                    if (!dispatchNeeded) {
                        if (lifecycle.currentState != LifecycleStage.DESTROYED) {
                            if (lifecycle.currentState >= min) {
                                val orderStatusBinding = r.binding

                                // A null binding throws NullPointerException here. If no
                                // MotionLayout is found, the transition is skipped silently and
                                // the coroutine still returns Unit.
                                val motionLayout = (orderStatusBinding!! as OrderStatusBinding).contentLayout
                                    .findViewById<MotionLayout>(R.id.motion_layout_container)
                                motionLayout?.setTransition(R.id.collapsed_to_expanded_transition)
                                return Unit
                            }
                        } else {
                            throw LifecycleEndedException(null, 0)
                        }
                    }

                    label = 1
                    // Reached when a dispatch is needed or the fragment is not yet RESUMED.
                    // OrderStatusTransition runs once runWhenAtLeast finds the lifecycle at
                    // RESUMED.
                    val outcome = LifecycleSuspensions.runWhenAtLeast(
                        lifecycle,
                        min,
                        dispatchNeeded,
                        dispatcher,
                        OrderStatusTransition(r, 0),
                        this
                    )
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            19 -> {
                val r = target as UpdatesViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Each emission of r.loader.observe(Unit) is handled by the SuspendBlock built
                    // with r; the branch ends when that flow ends.
                    if (FlowOps.collectEach(
                            r.loader.observe(Unit),
                            SuspendBlock(null, r, 23),
                            this
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            20 -> {
                val r = target as ContentViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Each emission of r.loader.observe(Unit) is handled by the SuspendBlock built
                    // with r; the branch ends when that flow ends.
                    if (FlowOps.collectEach(
                            r.loader.observe(Unit),
                            SuspendBlock(null, r, 26),
                            this
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            21 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val r = target as com.urbanairship.push.b
                    label = 1
                    // Everything received from r.j.l is passed to CollectorAction along with r,
                    // and label 1 is reached only when that collection finishes.
                    if (r.j.l.collect(CollectorAction(r, 22), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            22 -> {
                val r = target as QuickRewardsFragment
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // viewModel() is called once, when collection starts, and its rewards flow is
                    // collected with CollectorAction for r.
                    if (r.viewModel().rewards.flow.collect(CollectorAction(r, 23), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Collecting the rewards state never completes normally.
                throw KotlinNothingValueException()
            }
            23 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val r = target as StateObserver
                    label = 1
                    // r.store.state must be a StateStream, or the cast throws before collection
                    // begins. Each value goes to StateCollector.
                    if ((r.store.state as StateStream).flow.collect(StateCollector(r, 0), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            24 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val r = target as GatedTaskRunner
                    label = 1
                    // GatedBlock runs through r.gate.runGated with the first argument 1. The
                    // branch finishes when runGated returns.
                    if (r.gate.runGated(1, GatedBlock(r, null, 10), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            25 -> {
                val r = target as RewardQuickAddBottomSheetDialogFragment
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Reading value forces the lazy view model to be created if it does not exist
                    // yet. After that, its events flow is collected.
                    val flow = (r.viewModelLazy as Lazy<RewardQuickAddViewModel>).value.events
                    label = 1
                    // Collection is bound to r.lifecycle with RESUMED, and the bound flow is what
                    // CollectorAction receives.
                    if (
                        RequestSupport.bindToLifecycle(flow, r.lifecycle, LifecycleStage.RESUMED)
                            .collect(CollectorAction(r, 24), this) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            26 -> {
                val r = target as RewardQuickAddViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // The QuickAddHandler built with r receives every emission of
                    // r.loader.observe(Unit).
                    if (FlowOps.collectEach(
                            r.loader.observe(Unit),
                            QuickAddHandler(r, null),
                            this
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            27 -> {
                val r = target as RewardsCelebrationView
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // The pause, measuring and height animation stand in CelebrationContentExpand.
                    if (CelebrationContentExpand(r)::run.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            28 -> {
                val r = target as ChangesViewModel
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Each value from r.source.changes() goes to ChangeHandler for r. The branch
                    // ends only when that changes flow completes or fails.
                    if (FlowOps.collectEach(r.source.changes(), ChangeHandler(r, null, 21), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
        }

        // Branches that do not return early end here. Their coroutine completes with Unit,
        // whatever value the last awaited call produced.
        return Unit
    }
}
