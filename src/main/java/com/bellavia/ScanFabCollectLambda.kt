/*
 * Runs many unrelated coroutine bodies through one two-argument suspend lambda, and the integer
 * kind fixed at construction picks which body runs. Each secondary constructor packs its inputs
 * into first, second, thirdArg and fourthArg and picks a kind. create copies those captures into a
 * fresh instance with the new completion and, for some kinds, stores the receiver in thirdArg.
 * invoke calls create and then invokeSuspend, which dispatches on kind and uses label as the
 * resume point. Before each suspension it saves the locals it still needs into the four fields and
 * restores them on resume. Kinds 25 and 26 hand off to removeCard and updateForeground, which
 * follow the same label protocol.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import androidx.lifecycle.Lifecycle.State as LifecycleState
import android.content.Context
import android.view.textclassifier.TextClassifier
import androidx.fragment.app.Fragment
import androidx.work.impl.model.WorkSpec
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseFragment
import com.radiusnetworks.flybuy.sdk.util.getRedirectUrl
import com.urbanairship.UALog
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import androidx.work.Logger as WorkLogger
import androidx.compose.animation.core.tween

/**
 * Arity 2 means invoke receives a receiver value first and the continuation second. first and
 * second hold the main captures. first is a var because kind 6 reuses it to carry its collector
 * across a suspension. The meaning of every field depends on kind, so any read must be checked
 * against the constructor that built the instance.
 */
class ScanFabCollectLambda(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Marks where the current kind's body resumes. 0 means not started. Each suspension stores the
     * next step here before returning COROUTINE_SUSPENDED. Any value the branch does not handle
     * ends in IllegalStateException, so the body must start through invoke rather than a direct
     * resume.
     */
    @JvmField var label: Int = 0
    /**
     * Receives the create receiver for kinds 0, 4, 5, 6, 12, 14, 17 and 18. It holds the Fragment
     * for the lifecycle-bound kinds and the worker for kind 26, and otherwise serves as spill
     * storage while suspended.
     */
    @JvmField var thirdArg: Any? = null
    /**
     * Holds the lifecycle state for the lifecycle-bound kinds, the slot-0 flow for kind 4, the
     * lifecycle for kind 14, the WorkSpec for kind 26, the factory for kind 17, and the extra
     * argument of the generic constructor. Several kinds overwrite it with spilled locals.
     */
    @JvmField var fourthArg: Any? = null

    /**
     * Used for kinds 1, 2, 3, 10, 11, 15 and 19 through 24, with the caller supplying the kind.
     * The flow becomes first and the host becomes second, the pair later handed to the block,
     * while the fragment and state sit in the extra slots.
     */
    constructor(
        fragment: Fragment?,
        state: LifecycleState?,
        flow: ValueFlow?,
        completion: Continuation<Any?>?,
        host: BaseFragment?,
        kind: Int,
    ) : this(kind, flow, host, completion) {
        thirdArg = fragment
        fourthArg = state
    }

    /**
     * Kind 4. In the combine body, flow (kept in fourthArg) is slot 0 and otherFlow (kept in
     * first) is slot 1, so the combiner sees their values in that order.
     */
    constructor(
        flow: ValueFlow?,
        otherFlow: ValueFlow?,
        completion: Continuation<Any?>?,
        combiner: FlowCombiner?,
    ) : this(4, otherFlow, combiner, completion) {
        fourthArg = flow
    }

    /**
     * Kind 18: first is the collector that receives the relayed elements, and second is the block
     * that fills the channel.
     */
    constructor(
        collector: ValueCollector?,
        block: Function2<Any?, Any?, Any?>?,
        completion: Continuation<Any?>?,
    ) : this(18, collector, block, completion)

    /**
     * Kind 14: the state becomes first and the block second, while the lifecycle is parked in
     * fourthArg until create copies it back.
     */
    constructor(
        lifecycle: HostLifecycle?,
        state: LifecycleState?,
        block: Function2<Any?, Any?, Any?>?,
        completion: Continuation<Any?>?,
    ) : this(14, state, block, completion) {
        fourthArg = lifecycle
    }

    /**
     * Kind 26: runner and context sit in first and second for updateForeground, and the worker and
     * spec sit in the extra slots, which updateForeground reads on every call.
     */
    constructor(
        worker: BackgroundWorker?,
        spec: WorkSpec?,
        runner: ForegroundRunner?,
        context: Context?,
        completion: Continuation<Any?>?,
    ) : this(26, runner, context, completion) {
        thirdArg = worker
        fourthArg = spec
    }

    /**
     * Kind 13: first is the lock and second is the block that runs while that lock is held.
     */
    constructor(
        lock: AsyncLockImpl?,
        block: Function2<Any?, Any?, Any?>?,
        completion: Continuation<Any?>?,
    ) : this(13, lock, block, completion)

    /**
     * Kind 6 starts with first null because its body only uses first to spill the collector, taken
     * from the receiver, across the lock wait.
     */
    constructor(
        holder: SharedStateHolder?,
        completion: Continuation<Any?>?,
    ) : this(6, null, holder, completion)

    /**
     * Kind 9: first is the classifier holder and second is the block that later runs with the
     * classifier.
     */
    constructor(
        holder: TextClassifierHolder?,
        block: Function2<Any?, Any?, Any?>?,
        completion: Continuation<Any?>?,
    ) : this(9, holder, block, completion)

    /**
     * Generic form that create uses for kinds 0, 5 and 8. extra lands in fourthArg (the animator,
     * repository or callback), and value and other become first and second.
     */
    constructor(
        extra: Any?,
        value: Any?,
        other: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : this(kind, value, other, completion) {
        fourthArg = extra
    }

    /**
     * Kind 17: the factory (fourthArg) turns the receiver scope into a value, the reference tracks
     * the latest run, and the block is applied to that value.
     */
    constructor(
        factory: Function1<Any?, Any?>?,
        reference: AtomicReference<Any?>?,
        block: Function2<Any?, Any?, Any?>?,
        completion: Continuation<Any?>?,
    ) : this(17, reference, block, completion) {
        fourthArg = factory
    }

    /**
     * Returns a new instance for every invocation, so label restarts at 0 and spill slots from an
     * earlier run never leak into the next one. Kinds that read a receiver get value in thirdArg.
     * Kinds 1 to 3, 8, 9, 13, 15, 19 to 24 and 26 ignore it. Kinds 7, 16 and 25, and every kind
     * not listed, rebuild only first and second, and any unlisted kind becomes kind 27.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        val copy: ScanFabCollectLambda = when (kind) {
            // The animator is passed as extra so it stays in fourthArg, and the receiver goes to
            // thirdArg, where kind 0 later reads it as the animation scope.
            0 -> ScanFabCollectLambda(fourthArg, first, second, next, 0).also { it.thirdArg = value }
            // These kinds keep their captured Fragment in thirdArg instead of taking the receiver,
            // so the same fragment and state are reused on each invocation.
            1, 2, 3, 10, 11, 15, 19, 20, 21, 22, 23, 24 -> ScanFabCollectLambda(
                thirdArg as Fragment?,
                fourthArg as LifecycleState?,
                first as ValueFlow?,
                next,
                second as BaseFragment?,
                kind,
            )
            4 -> ScanFabCollectLambda(
                fourthArg as ValueFlow?,
                first as ValueFlow?,
                next,
                second as FlowCombiner?,
            ).also { it.thirdArg = value }
            5 -> ScanFabCollectLambda(fourthArg, first, second, next, 5).also { it.thirdArg = value }
            6 -> ScanFabCollectLambda(second as SharedStateHolder?, next).also { it.thirdArg = value }
            7 -> ScanFabCollectLambda(7, first, second, next)
            8 -> ScanFabCollectLambda(fourthArg, first, second, next, 8)
            9 -> ScanFabCollectLambda(
                first as TextClassifierHolder?,
                second as Function2<Any?, Any?, Any?>?,
                next,
            )
            12 -> ScanFabCollectLambda(12, first, second, next).also { it.thirdArg = value }
            13 -> ScanFabCollectLambda(
                first as AsyncLockImpl?,
                second as Function2<Any?, Any?, Any?>?,
                next,
            )
            14 -> ScanFabCollectLambda(
                fourthArg as HostLifecycle?,
                first as LifecycleState?,
                second as Function2<Any?, Any?, Any?>?,
                next,
            ).also { it.thirdArg = value }
            16 -> ScanFabCollectLambda(16, first, second, next)
            17 -> ScanFabCollectLambda(
                fourthArg as Function1<Any?, Any?>?,
                first as AtomicReference<Any?>?,
                second as Function2<Any?, Any?, Any?>?,
                next,
            ).also { it.thirdArg = value }
            18 -> ScanFabCollectLambda(
                first as ValueCollector?,
                second as Function2<Any?, Any?, Any?>?,
                next,
            ).also { it.thirdArg = value }
            25 -> ScanFabCollectLambda(25, first, second, next)
            26 -> ScanFabCollectLambda(
                thirdArg as BackgroundWorker?,
                fourthArg as WorkSpec?,
                first as ForegroundRunner?,
                second as Context?,
                next,
            )
            else -> ScanFabCollectLambda(27, first, second, next)
        }
        return copy as Continuation<Unit>
    }

    /**
     * p2 must be the continuation. The fresh copy is started with Result.success(Unit) as the
     * dummy result that label 0 checks. The return value is the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ScanFabCollectLambda).invokeSuspend(Result.success(Unit))

    // Runs a suspending call with this lambda as its continuation, so a suspension resumes invokeSuspend.
    private fun callSuspend(block: suspend () -> Any?): Any? =
        (block as Function1<Continuation<Any?>, Any?>).invoke(this)

    /**
     * Each branch follows one pattern. At label 0 it checks result, saves what it needs into the
     * fields, sets label and makes a suspending call through callSuspend, returning
     * COROUTINE_SUSPENDED if that call suspended. On resume, the matching label branch restores
     * those fields and calls result.getOrThrow(), which rethrows any failure of the awaited call
     * into this body.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // Kind 0 drives the animator toward target, with second read as the playback
                // clock.
                val target = first as ProgressTarget
                val animator = fourthArg as ProgressAnimator
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The receiver, kept as the scope for the progress callback created below.
                        val scope = thirdArg
                        // If the animator does not yet show target, it seeks through the
                        // animator's mutex. Otherwise it animates the current progress back to
                        // zero.
                        if ((animator.currentTarget as MutableStateValue).value != target) {
                            label = 1
                            val clock = animator.clock
                            val seek: Any?
                            if (clock == null) {
                                // With no clock there is nothing to seek, and the branch finishes
                                // at once with Unit.
                                seek = Unit
                            } else {
                                val mutated = callSuspend {
                                    MutexRunner.mutate(animator.mutex, SeekLambda(clock, animator, target, null))
                                }
                                // Any non-suspended mutate result is normalised to Unit, so only a
                                // real suspension returns early.
                                seek = if (mutated != suspended) Unit else mutated
                            }
                            if (seek == suspended) {
                                return suspended
                            }
                        } else {
                            // Nanoseconds divided by 1,000,000 gives milliseconds. For example,
                            // 2,000,000,000 ns becomes 2000 ms.
                            val durationMillis =
                                ((second as PlaybackClock).durationNanos.value as Number).toLong() / 1000000
                            val progress = animator.progressFraction()
                            // The tween length scales with the remaining progress. At fraction
                            // 0.25 with 2000 ms, the reverse animation lasts 500 ms.
                            val spec = tween<Float>((animator.progressFraction() * durationMillis).toInt())
                            val callback = ProgressUpdateCallback(scope, animator, target, 2)
                            label = 2
                            // Animates from the progress read above down to 0.0F, with the
                            // callback receiving each update.
                            if (callSuspend { Animations.animate(progress, 0.0F, spec, callback, 4) } == suspended) {
                                return suspended
                            }
                        }
                    }
                    // Both resume points only rethrow a failure. On success, kind 0 ends with
                    // Unit.
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kinds 1, 2, 3, 10, 11, 15 and 19 to 24 share this shape. They read the fragment's
            // viewLifecycleOwner and run repeatOnLifecycle with a block built from first and
            // second, differing only in the block class and the number passed to it. The getter
            // throws IllegalStateException when the fragment has no view, so these kinds must
            // start while the view exists.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = FragmentCollectLambda(first, null, second, 10)
                        label = 1
                        // The branch stays suspended for as long as this call runs, and returns
                        // Unit once it completes.
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 1, but the block gets a different number.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = FragmentCollectLambda(first, null, second, 11)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 1, but the block gets a different number.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = FragmentCollectLambda(first, null, second, 17)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                // Combines the two flows into the producer channel.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = thirdArg as ProducerChannel
                        // Counts the collectors still running. It starts at 2, one per flow, and
                        // is shared by both launched collectors.
                        val remaining = AtomicInteger(2)
                        val combiner = second as FlowCombiner
                        val emitter = CombinedEmitLambda(channel, null, combiner)
                        // Shared by both collectors: the transform that emits combined values, the
                        // gates guarding updates, and the latest value of each slot.
                        val state = CombineState()
                        state.transform = emitter
                        state.gate = LockFactory.create()
                        state.counter = FlowOps.newCounter()
                        val slotGates = arrayOfNulls<LockSlot>(2)
                        for (index in 0 until 2) {
                            slotGates[index] = LockFactory.create()
                        }
                        state.slotGates = slotGates
                        val values = arrayOfNulls<Any>(2)
                        for (index in 0 until 2) {
                            // Both slots start at the sentinel UseCase.NO_VALUE rather than null,
                            // so a null emitted by a flow stays distinct from a slot that is still
                            // empty.
                            values[index] = UseCase.NO_VALUE
                        }
                        state.values = values
                        // One job is the parent of both collectors, so a single cancel stops both
                        // of them.
                        val job = Jobs.newJob()
                        // Array order fixes the slots: fourthArg is slot 0 and first is slot 1.
                        // slot and index advance together, giving each collector its own position.
                        val flows = arrayOf(fourthArg as ValueFlow, first as ValueFlow)
                        var slot = 0
                        var index = 0
                        while (index < 2) {
                            val flow = flows[index]
                            // Each collector is launched in the channel's scope under the shared
                            // job, and receives its flow, the running count, the channel, the
                            // shared state and its slot.
                            CoroutineLaunch.launch(channel, job, null, CombineCollectLambda(flow, remaining, channel, state, slot, null), 2)
                            index++
                            slot++
                        }
                        val onClose = JobCancelAction(job, 12)
                        label = 1
                        // awaitClose suspends until the channel is closed or cancelled and then
                        // runs onClose, which is built on the shared job and so ties the
                        // collectors to the channel's lifetime.
                        if (callSuspend { (channel as ProducerChannelImpl).awaitClose(onClose) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 5 builds a kind-4 instance that combines the repository store state (slot 0)
            // with the holder's updates (slot 1). It wraps that instance in channelFlow and
            // forwards every element into the receiver channel.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = thirdArg as ProducerChannel
                        val state = (fourthArg as SessionRepository).store.state as MutableValueFlow
                        val updates = (first as SharedStateHolder).updates
                        val combiner = second as FlowCombiner
                        // The null completion is fine here because channelFlow invokes the lambda,
                        // and create gives it a real continuation.
                        val flow = FlowBuilders.channelFlow(ScanFabCollectLambda(state, updates, null, combiner))
                        val forwarder = ChannelForwarder(channel, 0)
                        label = 1
                        // Suspends for as long as the combined flow runs, and returns Unit when it
                        // completes.
                        if (callSuspend { flow.collect(forwarder) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 6 reads a snapshot of the store cache under its lock and emits it to the
            // receiver collector as a SnapshotEvent.
            6 -> {
                val collector: ValueCollector
                val store: GuardedStore
                val lock: AsyncLockImpl
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        collector = thirdArg as ValueCollector
                        store = (second as SharedStateHolder).guardedStore
                        lock = store.lock
                        // These locals are spilled before lock() so that a resume at label 1 can
                        // restore them, because the stack frame is gone after a suspension.
                        thirdArg = store
                        fourthArg = lock
                        first = collector
                        label = 1
                        if (callSuspend { lock.lock() } == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        collector = first as ValueCollector
                        lock = fourthArg as AsyncLockImpl
                        store = thirdArg as GuardedStore
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The snapshot is taken under the lock, and finally releases the lock even if
                // snapshot() throws. The emit below runs after unlock, so a slow collector never
                // holds the lock.
                val snapshot = try {
                    store.source.cache.snapshot()
                } finally {
                    lock.unlock(null)
                }
                val event = SnapshotEvent(snapshot, null)
                // The fields are cleared before emitting so the suspended continuation no longer
                // references the store, lock or collector. Label 2 only rethrows.
                thirdArg = null
                fourthArg = null
                first = null
                label = 2
                if (callSuspend { collector.emit(event) } == suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 7 returns the permission status for key. Concurrent checks for the same key
            // share one in-flight check through pendingChecks.
            7 -> {
                val manager = first as PermissionsManager
                val key = second as PermissionKey
                val status: PermissionStatus
                val check: ValueFlow
                var updated = false
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The delegate lookup runs inside synchronized on the delegates map
                        // itself.
                        val delegate = synchronized(manager.delegates) {
                            manager.delegates.get(key) as PermissionDelegate?
                        }
                        if (delegate == null) {
                            // With no delegate it answers NOT_DETERMINED at once, without logging,
                            // launching a check or touching pendingChecks.
                            return PermissionStatus.NOT_DETERMINED
                        }
                        val pending = manager.pendingChecks.get(key) as ValueFlow?
                        if (pending != null) {
                            label = 1
                            return callSuspend { pending.first() }
                        }
                        UALog.d(null, PermissionLogMessage(key, 1))
                        val context = manager.context
                        val scope = manager.scope
                        // The state starts null, and the launched check on the manager's scope
                        // fills it. newCheck wraps state and is registered in pendingChecks before
                        // the await, so later callers join it.
                        val state = MutableStateFlow(null)
                        CoroutineLaunch.launch(scope, null, null, PermissionCheckLambda(state, delegate, context, null), 3)
                        val newCheck = NonNullFlow(state, 10)
                        check = newCheck
                        manager.pendingChecks.put(key, newCheck)
                        thirdArg = newCheck
                        label = 2
                        val awaited = callSuspend { newCheck.first() }
                        if (awaited == suspended) {
                            return suspended
                        }
                        // The first value from newCheck is the status produced by the launched
                        // check.
                        status = awaited as PermissionStatus
                    }
                    1 -> return result.getOrThrow()
                    2 -> {
                        check = thirdArg as ValueFlow
                        status = result.getOrThrow() as PermissionStatus
                    }
                    3 -> {
                        status = fourthArg as PermissionStatus
                        check = thirdArg as ValueFlow
                        result.getOrThrow()
                        updated = true
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // updated is true only when resuming at label 3, after updateStatus has already
                // run, so the status is never stored twice.
                if (!updated) {
                    thirdArg = check
                    fourthArg = status
                    label = 3
                    // Stores the status before the pending entry is dropped. check and status are
                    // spilled so label 3 can finish the work.
                    if (callSuspend { PermissionsManager.updateStatus(manager, key, status) } == suspended) {
                        return suspended
                    }
                }
                // The entry is removed only if it is still this check. A newer check registered
                // under the same key stays in place.
                if (manager.pendingChecks.get(key) == check) {
                    manager.pendingChecks.remove(key)
                }
                UALog.d(null, StatusLogMessage(29, key, status))
                return status
            }
            // Kind 8 adapts checkStatus to a callback. The callback moves from fourthArg to
            // thirdArg across the suspension. If checkStatus fails, getOrThrow rethrows and the
            // callback is never called.
            8 -> {
                val callback: ResultCallback
                val status: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        callback = fourthArg as ResultCallback
                        val manager = first as PermissionsManager
                        val key = second as PermissionKey
                        thirdArg = callback
                        label = 1
                        val checked = callSuspend { manager.checkStatus(key) }
                        if (checked == suspended) {
                            return suspended
                        }
                        status = checked
                    }
                    1 -> {
                        callback = thirdArg as ResultCallback
                        status = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                callback.accept(status)
                return Unit
            }
            // Kind 9 gets a usable classifier under holder.lock, creating one if needed, and then
            // releases the lock before running the block with that classifier under a 200 ms
            // limit.
            9 -> {
                val lock: AsyncLock
                var classifier: TextClassifier? = null
                when (label) {
                    0, 1 -> {
                        val holder: TextClassifierHolder
                        if (label == 0) {
                            result.getOrThrow()
                            holder = first as TextClassifierHolder
                            val holderLock = holder.lock
                            thirdArg = holderLock
                            fourthArg = holder
                            label = 1
                            // The lock is acquired before the try blocks, and each catch below
                            // unlocks it before rethrowing. No failure path leaves it held.
                            if (callSuspend { holderLock.lock() } == suspended) {
                                return suspended
                            }
                            lock = holderLock
                        } else {
                            holder = fourthArg as TextClassifierHolder
                            lock = thirdArg as AsyncLock
                            result.getOrThrow()
                        }
                        try {
                            val current = holder.classifier
                            if (current != null && !current.isDestroyed) {
                                // A non-null classifier that is not destroyed is reused without
                                // any creation step.
                                classifier = current
                            } else {
                                // No usable classifier yet: create one within 300 ms while holding the lock.
                                val create = ClassifierCreateLambda(holder, null, 13)
                                thirdArg = lock
                                fourthArg = null
                                label = 2
                                // The creation runs while the lock is still held, so concurrent
                                // callers wait for one creation instead of creating their own. Any
                                // failure thrown here, including one from the timeout, unlocks
                                // before it propagates.
                                val created = callSuspend { Timeouts.withTimeout(300L, create) }
                                if (created == suspended) {
                                    return suspended
                                }
                                // The created classifier may be null, and it is passed to the
                                // block as is.
                                classifier = created as TextClassifier?
                            }
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                    }
                    2 -> {
                        lock = thirdArg as AsyncLock
                        try {
                            // Resume after creation: a failed creation also unlocks before it
                            // propagates.
                            classifier = result.getOrThrow() as TextClassifier?
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                    }
                    // Label 3 is the resume after the block. Its value, or its failure, becomes
                    // kind 9's result.
                    3 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each path reaching this point still holds the lock exactly once, and this is the
                // single release for the success paths.
                lock.unlock(null)
                val block = ScopedBlockLambda(classifier, second, null)
                thirdArg = null
                fourthArg = null
                label = 3
                // Returns the block's result directly, or COROUTINE_SUSPENDED, which resumes at
                // label 3.
                return callSuspend { Timeouts.withTimeout(200L, block) }
            }
            // Same shape as kind 1, but the block is a ScopedBlockLambda built from first and
            // second.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ScopedBlockLambda(first, null, second, 6)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same shape as kind 10, but the block gets a different number.
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ScopedBlockLambda(first, null, second, 9)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 12 loads items through the loader and emits the result to the receiver
            // collector.
            12 -> {
                var collector = thirdArg as ValueCollector?
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val loader = first as ListLoader
                        val items = second as List<*>
                        // The collector moves from thirdArg to fourthArg before load suspends, and
                        // label 1 reads it back from there.
                        thirdArg = null
                        fourthArg = collector
                        label = 1
                        val fetched = callSuspend { loader.load(items) }
                        if (fetched == suspended) {
                            return suspended
                        }
                        loaded = fetched
                    }
                    1 -> {
                        collector = fourthArg as ValueCollector?
                        loaded = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                thirdArg = null
                fourthArg = null
                label = 2
                val target = collector
                // The receiver must be a non-null collector, because the !! throws before any
                // emit. Label 2 only rethrows.
                if (callSuspend { target!!.emit(loaded) } == suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 13 runs second inside coroutineScope while holding the lock, so the lock stays
            // held until every child of that scope finishes.
            13 -> {
                val lock: AsyncLock
                when (label) {
                    0, 1 -> {
                        val block: Any?
                        if (label == 0) {
                            result.getOrThrow()
                            val lockImpl = first as AsyncLockImpl
                            val action = second
                            thirdArg = lockImpl
                            fourthArg = action
                            label = 1
                            if (callSuspend { lockImpl.lock() } == suspended) {
                                return suspended
                            }
                            lock = lockImpl
                            block = action
                        } else {
                            block = fourthArg
                            lock = thirdArg as AsyncLock
                            result.getOrThrow()
                        }
                        var scoped: Any? = null
                        try {
                            val run = ScopedBlockLambda(block, null, 17)
                            thirdArg = lock
                            fourthArg = null
                            label = 2
                            // The block's value is discarded, and kind 13 always completes with
                            // Unit.
                            scoped = callSuspend { coroutineScope(run) }
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                        // The lock is kept across this suspension and released at label 2 or by
                        // the catch there.
                        if (scoped == suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        lock = thirdArg as AsyncLock
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Single release for the success path. Each failure path releases in its own
                // catch.
                lock.unlock(null)
                return Unit
            }
            // Kind 14 switches to Dispatchers.Main.immediate and runs a block built from the
            // lifecycle, the state, the receiver scope and second.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = thirdArg
                        val defaultDispatcher = Dispatchers.Default
                        val dispatcher = Dispatchers.Main.immediate
                        val block = LifecycleBlockLambda(fourthArg, first, scope, second, null)
                        label = 1
                        // Completes when the block completes. The block's result is not returned,
                        // and the branch ends with Unit.
                        if (callSuspend { withContext(dispatcher, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same shape as kind 10, but the block gets a different number.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ScopedBlockLambda(first, null, second, 29)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            16 -> {
                // Purchases the offer, reloads rewards, applies the first reward and records the spent points.
                val empty = ""
                val offer = second as RewardsExchangeOffers
                val viewModel = first as RewardsExchangeViewModel
                val uiState = viewModel.uiState
                // step records which call's result value holds as control falls through the stages
                // below. A resume at labels 1 to 3 lands with step equal to that label, and label
                // 4 skips every stage.
                var step = label
                var outcome: ApiResult<*>? = null
                var value: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The UI state is copied with its third flag true here and false at the
                        // end, so the flag spans the whole exchange on each path that does not
                        // throw.
                        uiState.update(ExchangeUiState.copy(uiState.current() as ExchangeUiState, null, 0, true, false, 11))
                        val purchase = viewModel.purchaseOffer
                        val offerId = offer.offerId
                        val id = offerId ?: ""
                        label = 1
                        value = callSuspend { purchase.execute(id) }
                        if (value == suspended) {
                            return suspended
                        }
                        step = 1
                    }
                    1, 2, 3 -> value = result.getOrThrow()
                    4 -> {
                        val owner = fourthArg as BaseViewModel
                        outcome = thirdArg as ApiSuccess<*>
                        result.getOrThrow()
                        owner.navigation().navigateUp()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A purchase success moves on to reloading rewards. A Failure falls straight
                // through to the error handling below. Any other result type throws
                // NoWhenBranchMatchedException.
                if (step == 1) {
                    outcome = value as ApiResult<*>
                    if (outcome is ApiSuccess<*>) {
                        val loadRewards = viewModel.loadRewards
                        thirdArg = null
                        fourthArg = null
                        label = 2
                        value = callSuspend { loadRewards.execute(Unit) }
                        if (value == suspended) {
                            return suspended
                        }
                        step = 2
                    } else if (outcome !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                if (step == 2) {
                    // The reload result is wrapped in ApiSuccess so the next block treats it like
                    // a passed stage, then unwraps it back to the inner ApiResult.
                    outcome = ApiSuccess(value as ApiResult<*>)
                }
                // After a failed purchase, step stays 1 and outcome is a Failure. Neither the
                // unwrap nor the apply call runs, and control reaches the error message.
                if (step == 1 || step == 2) {
                    if (outcome is ApiSuccess<*>) {
                        outcome = outcome.data as ApiResult<*>
                    } else if (outcome !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Only a successful reload applies a reward: the id of the first reward in the
                    // list. An empty list, or a reward without an id, falls back to the empty
                    // string.
                    if (outcome is ApiSuccess<*>) {
                        val rewards = outcome.data as List<*>
                        val applyReward = viewModel.applyReward
                        val reward = ListHelpers.firstOrNull(rewards) as Reward?
                        val rewardId: String?
                        if (reward != null) {
                            rewardId = reward.rewardId
                        } else {
                            rewardId = null
                        }
                        val id = if (rewardId != null) rewardId else empty
                        thirdArg = null
                        fourthArg = null
                        label = 3
                        value = callSuspend { applyReward.execute(ApplyRewardRequest(id, true)) }
                        if (value == suspended) {
                            return suspended
                        }
                        step = 3
                    } else if (outcome !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                }
                if (step == 3) {
                    // The apply result is wrapped the same way, so the final block can unwrap it
                    // like the earlier stages.
                    outcome = ApiSuccess(value as ApiResult<*>)
                }
                if (step == 1 || step == 2 || step == 3) {
                    if (outcome is ApiSuccess<*>) {
                        outcome = outcome.data as ApiResult<*>
                    } else if (outcome !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Only when all three calls succeed are the message shown and the points
                    // recorded. The message text includes the offer's display name.
                    if (outcome is ApiSuccess<*>) {
                        val success = outcome
                        val formatArgs = ListFactory.listOf(OfferText.displayName(offer))
                        BaseViewModel.showMessage(
                            viewModel,
                            R.string.time_to_celebrate,
                            StringResourceHolder(R.string.we_have_added_a_reward, formatArgs, null, 28),
                            R.drawable.ic_icon_rewards_badge_small,
                            8,
                        )
                        val recordPoints = viewModel.recordPointsRedeemed
                        // Points come from offer.pointsCost through NumberParsing.toIntOrZero.
                        val points = NumberParsing.toIntOrZero(offer.pointsCost)
                        // The success value and the view model are spilled so that a resume at
                        // label 4 can navigate up after recording, just as the path without a
                        // suspension does.
                        thirdArg = success
                        fourthArg = viewModel
                        label = 4
                        if (callSuspend { recordPoints.execute(points) } == suspended) {
                            return suspended
                        }
                        viewModel.navigation().navigateUp()
                    }
                }
                val finalOutcome = outcome
                // A Failure from any stage shows one error message, unless its error is a
                // CancelledError. Success paths skip it.
                if (finalOutcome is Failure && finalOutcome.error !is CancelledError) {
                    BaseViewModel.showError(viewModel, R.string.error_redeeming_entree_offer, null, 14)
                }
                uiState.update(ExchangeUiState.copy(uiState.current() as ExchangeUiState, null, 0, false, false, 11))
                return Unit
            }
            17 -> {
                // Runs the block for the newest value only, cancelling the job of the previous one.
                val reference = first as AtomicReference<Any?>
                var scoped: ScopedValue
                var produced: Any? = null
                when (label) {
                    0, 1 -> {
                        if (label == 0) {
                            result.getOrThrow()
                            val scope = thirdArg as CoroutineScopeRef
                            val job = Jobs.jobOf(scope.coroutineContext)
                            // The factory turns the receiver scope into the value for this run,
                            // and that value is paired with the scope's job.
                            val value = (fourthArg as Function1<Any?, Any?>).invoke(scope)
                            scoped = ScopedValue(job, value)
                            // getAndSet publishes this run before waiting, so the next run will
                            // cancel this one. The previous run's job is cancelled and joined
                            // before this action starts.
                            val previous = reference.getAndSet(scoped) as ScopedValue?
                            if (previous != null) {
                                val previousJob = previous.job
                                thirdArg = scoped
                                label = 1
                                if (callSuspend { Jobs.cancelAndJoin(previousJob) } == suspended) {
                                    return suspended
                                }
                            }
                        } else {
                            scoped = thirdArg as ScopedValue
                            result.getOrThrow()
                        }
                        try {
                            val action = second as Function2<Any?, Any?, Any?>
                            val value = scoped.value
                            thirdArg = scoped
                            label = 2
                            // The action gets this lambda as its continuation, so a suspension
                            // inside it resumes at label 2.
                            produced = action.invoke(value, this)
                            if (produced == suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // Clears the reference only while it still holds this run. If run A
                            // fails after run B has stored B, get() is not A, so the loop exits
                            // and B stays.
                            while (!reference.compareAndSet(scoped, null) && reference.get() === scoped) {}
                            throw e
                        }
                    }
                    2 -> {
                        scoped = thirdArg as ScopedValue
                        try {
                            produced = result.getOrThrow()
                        } catch (e: Throwable) {
                            while (!reference.compareAndSet(scoped, null) && reference.get() === scoped) {}
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The same clearing on success. A newer run's entry is never overwritten.
                while (!reference.compareAndSet(scoped, null) && reference.get() === scoped) {}
                return produced
            }
            18 -> {
                // Relays every element of a rendezvous channel filled by the block to the collector.
                var hasNext: Any?
                val cursor: ChannelCursor
                val job: JobHandle
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = thirdArg as CoroutineScopeRef
                        // Launches the block in the receiver scope to fill the channel. Its job is
                        // kept so it can be cancelled once the channel is exhausted.
                        val channel = Channels.create(0, 6, null)
                        val block = second
                        job = CoroutineLaunch.launch(scope, null, null, ChannelBlockLambda(channel, block, null), 3)
                        cursor = ChannelCursor(channel)
                        thirdArg = job
                        fourthArg = cursor
                        label = 1
                        hasNext = callSuspend { cursor.hasNext() }
                        if (hasNext == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        cursor = fourthArg as ChannelCursor
                        job = thirdArg as JobHandle
                        hasNext = result.getOrThrow()
                    }
                    // Resume after an emit: it requests the next hasNext before re-entering the
                    // loop, which expects hasNext to be ready.
                    2 -> {
                        cursor = fourthArg as ChannelCursor
                        job = thirdArg as JobHandle
                        result.getOrThrow()
                        thirdArg = job
                        fourthArg = cursor
                        label = 1
                        hasNext = callSuspend { cursor.hasNext() }
                        if (hasNext == suspended) {
                            return suspended
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loop alternates hasNext (label 1) and emit (label 2), with job and cursor
                // spilled before each suspension.
                while (true) {
                    if (!(hasNext as Boolean)) {
                        // Once the channel has no more elements, the producer job is cancelled and
                        // the relay ends with Unit.
                        job.cancel(null)
                        return Unit
                    }
                    val item = cursor.next()
                    val collector = first as ValueCollector
                    thirdArg = job
                    fourthArg = cursor
                    label = 2
                    if (callSuspend { collector.emit(item) } == suspended) {
                        return suspended
                    }
                    thirdArg = job
                    fourthArg = cursor
                    label = 1
                    hasNext = callSuspend { cursor.hasNext() }
                    if (hasNext == suspended) {
                        return suspended
                    }
                }
            }
            // Kinds 19 to 24 share kind 1's shape with a ChannelBlockLambda block, and differ only
            // in the number passed to that block.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ChannelBlockLambda(first, null, second, 11)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 19, but the block gets a different number.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ChannelBlockLambda(first, null, second, 18)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 19, but the block gets a different number.
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ChannelBlockLambda(first, null, second, 19)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 19, but the block gets a different number.
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ChannelBlockLambda(first, null, second, 21)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 19, but the block gets a different number.
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ChannelBlockLambda(first, null, second, 24)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as kind 19, but the block gets a different number.
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewLifecycleOwner = (thirdArg as Fragment).viewLifecycleOwner
                        val state = fourthArg as LifecycleState
                        val block = ChannelBlockLambda(first, null, second, 26)
                        label = 1
                        if (callSuspend { LifecycleOwnerExtensions.repeatOnLifecycle(viewLifecycleOwner, state, block) } == suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kinds 25 and 26 keep the same label and field protocol inside their helper methods.
            25 -> return removeCard(result)
            26 -> return updateForeground(result)
            else -> {
                // Kind 27 resolves the redirect URL of second and writes it into the shared Ref
                // held in first.
                var redirect: String? = null
                val target: Ref.ObjectRef<String?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        target = first as Ref.ObjectRef<String?>
                        try {
                            val url = second as String
                            thirdArg = target
                            // The Ref is spilled into both slots, and the resume path reads it
                            // from fourthArg.
                            fourthArg = target
                            label = 1
                            val fetched = callSuspend { url.getRedirectUrl() }
                            if (fetched == suspended) {
                                return suspended
                            }
                            // A failed Result becomes null through getOrNull, just like a thrown
                            // Exception.
                            redirect = (fetched as Result<*>).getOrNull() as String?
                        } catch (e: Exception) {
                            // A failed lookup leaves the redirect empty.
                        }
                    }
                    1 -> {
                        target = fourthArg as Ref.ObjectRef<String?>
                        try {
                            redirect = (result.getOrThrow() as Result<*>).getOrNull() as String?
                        } catch (e: Exception) {
                            // A failed lookup leaves the redirect empty.
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The Ref is always written, so a failed lookup overwrites any earlier value with
                // null.
                target.element = redirect
                return Unit
            }
        }
    }

    /**
     * Kind 25 sends a first wallet event, deletes the card's payment card by id and reference, and
     * reports the outcome through the view model.
     */
    private fun removeCard(result: Result<Any?>): Any? {
        var viewModel = first as WalletViewModel
        val suspended = COROUTINE_SUSPENDED
        val card: Card
        val response: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                viewModel.events.send(WalletEvent(7))
                card = second as Card
                // Without a payment card or an id it returns right after the first event, with no
                // delete, no CardEvent and no completeRequest.
                val paymentCard = card.paymentCard ?: return Unit
                val id = paymentCard.id ?: return Unit
                val cardId = id.toLong()
                val deleteCard = viewModel.deleteCard
                val currentCard = card.paymentCard
                val reference: String?
                if (currentCard != null) {
                    reference = currentCard.reference
                } else {
                    reference = null
                }
                val token = reference ?: ""
                // The view model and card are spilled so a resume at label 1 can report the
                // outcome for the right card.
                thirdArg = viewModel
                fourthArg = card
                label = 1
                val deleted = callSuspend { deleteCard.execute(DeleteCardRequest(cardId, token)) }
                if (deleted == suspended) {
                    return suspended
                }
                response = deleted
            }
            1 -> {
                card = fourthArg as Card
                viewModel = thirdArg as WalletViewModel
                response = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val outcome = response as ApiResult<*>
        // On success, a CardEvent carrying the deleted card is sent. A result type other than
        // success or Failure throws.
        if (outcome is ApiSuccess<*>) {
            viewModel.events.send(CardEvent(card, 26))
        } else if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        // A non-cancellation failure only clears loading. A CancelledError leaves it untouched.
        if (outcome is Failure && outcome.error !is CancelledError) {
            viewModel.setLoading(false)
        }
        // Reached after both success and failure, but not after the early returns above.
        viewModel.completeRequest()
        return Unit
    }

    /**
     * Kind 26 awaits the worker's foreground info, fails if there is none, and then applies it
     * through the runner's serial executor and awaits that future.
     */
    private fun updateForeground(result: Result<Any?>): Any? {
        val workerClassName = (fourthArg as WorkSpec).workerClassName
        val worker = thirdArg as BackgroundWorker
        val suspended = COROUTINE_SUSPENDED
        val awaited: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val infoFuture = worker.foregroundInfoAsync()
                label = 1
                val info = callSuspend { FutureAwait.await(infoFuture, worker) }
                if (info == suspended) {
                    return suspended
                }
                awaited = info
            }
            1 -> awaited = result.getOrThrow()
            // Label 2 is the resume after the foreground future, and its value becomes the result.
            2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A missing ForegroundInfo is an error, and the message carries the worker class name.
        val foregroundInfo = awaited as ForegroundInfoData?
            ?: throw IllegalStateException(
                TextJoin.surround("Worker was marked important (", workerClassName, ") but did not provide ForegroundInfo"),
            )
        val tag = ForegroundTags.tag
        WorkLogger.get().debug(tag, "Updating notification for " + workerClassName)
        val runner = first as ForegroundRunner
        val context = second as Context
        val id = worker.parameters.id
        val executor = runner.taskExecutor.serialExecutor
        // The action takes the runner, the worker's id, the info and the context, and runs on the
        // serial executor under the name "setForegroundAsync".
        val action = DeferredAction(runner, id, foregroundInfo, context, 4)
        val future = FutureAdapters.fromResolver(NamedTaskResolver(executor, "setForegroundAsync", action, 11))
        // Label 2 is set before the done check, so a suspension below resumes into the branch that
        // returns the future's value.
        label = 2
        try {
            // An already completed future returns its value without suspending. An
            // ExecutionException is unwrapped so the caller sees the original cause.
            if (future.isDone()) {
                return FutureValues.getDone(future)
            }
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        // Suspends until the future completes; cancelling this coroutine cancels the future.
        val call = CancellableCall(1, intercepted())
        call.initCancellability()
        // The listener resumes the call with the future's outcome on the completing thread,
        // through the immediate executor.
        future.addListener(FutureResumeListener(future, call), ImmediateExecutor.INSTANCE)
        // Cancelling this coroutine runs the handler, which is built on the future, so the pending
        // work is cancelled too.
        call.invokeOnCancellation(CancelFutureHandler(future, 17))
        // Returns COROUTINE_SUSPENDED, or the value if the listener has already resumed the call.
        return call.getResult()
    }
}
