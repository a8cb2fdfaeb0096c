/*
 * Runs one of three suspending jobs for MenuViewModel3 as a coroutine lambda taking a
 * CoroutineScope, with kind choosing the job and label recording where its state machine resumes.
 * Kind 0 waits for the owner's menuJob and then its refreshJob before clearing both; kind 1
 * collects the navigation and update flows through CombinedFlow into a StateCollector; kind 2
 * collects feature flags. Each call to invoke builds a fresh instance through create, so label
 * always starts at 0 on a new run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

class ScopedSuspendAction(
    @JvmField val owner: MenuViewModel3,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * Returns a new instance of the same kind with a zero label and ignores the value argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (this.kind) {
            0 -> ScopedSuspendAction(this.owner, completion as Continuation<Any?>, 0)
            1 -> ScopedSuspendAction(this.owner, completion as Continuation<Any?>, 1)
            else -> ScopedSuspendAction(this.owner, completion as Continuation<Any?>, 2)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope2?
        val continuation = p2 as Continuation<*>
        return when (this.kind) {
            0 -> (create(scope, continuation) as ScopedSuspendAction).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as ScopedSuspendAction).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ScopedSuspendAction).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        when (this.kind) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val owner = this.owner
                // Label 0 is the first entry, 1 resumes after joining menuJob and 2 after joining
                // refreshJob; result.getOrThrow rethrows any failure delivered on resumption.
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val menuJob = owner.menuJob
                        // With no menuJob the label stays 0 and execution falls through to the
                        // refreshJob wait.
                        if (menuJob != null) {
                            this.label = 1
                            if (JobUtils.joinJob(menuJob, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    // Resuming after the refreshJob join clears both job references and returns
                    // straight away.
                    2 -> {
                        result.getOrThrow()
                        owner.menuJob = null
                        owner.refreshJob = null
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val refreshJob = owner.refreshJob
                if (refreshJob != null) {
                    this.label = 2
                    if (JobUtils.joinJob(refreshJob, this) === suspended) {
                        return suspended
                    }
                }
                // Reached when there is no refreshJob or when joinJob finished without suspending;
                // either way the owner forgets both jobs.
                owner.menuJob = null
                owner.refreshJob = null
                Unit
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val owner = this.owner
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val navigationController = owner.navigationController
                        val unit = Unit
                        // Both sources are observed with Unit as the parameter, and their flows go
                        // to CombinedFlow together with a CombineLambda bound to the owner.
                        val navigationFlow = navigationController.observe(unit)
                        val updatesFlow = owner.updatesSource.observe(unit)
                        val combineStep = CombineLambda(owner, null)
                        val combined = CombinedFlow(navigationFlow, updatesFlow, combineStep, 0)
                        val collector = StateCollector(owner, null, 14)
                        this.label = 1
                        // collectLatest cancels the collector's work on a value when a newer value
                        // arrives, and this coroutine suspends here until collection ends.
                        if (suspend { combined.collectLatest(collector as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs only after the collection finishes, and then clears menuJob on the owner.
                owner.menuJob = null
                Unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val owner = this.owner
                        val flagsFlow = owner.featureFlags.observe(Unit)
                        // Each emitted feature-flag value goes to an OwnerCollector bound to the
                        // owner, again through collectLatest.
                        val collector = OwnerCollector(null, owner, 19)
                        this.label = 1
                        if (suspend { flagsFlow.collectLatest(collector as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Returns Unit once flag collection ends, without touching the owner's jobs.
                Unit
            }
        }
}
