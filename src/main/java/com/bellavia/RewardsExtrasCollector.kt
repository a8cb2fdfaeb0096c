/*
 * Applies one of two state updates on LeaderboardActivateViewModel as a two-argument suspend
 * lambda, chosen by mode. invoke casts the value, lets create copy the instance with that value in
 * input, and runs the copy's invokeSuspend at once. Neither path suspends, and both return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class RewardsExtrasCollector : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    var input: Any? = null

    /**
     * 0 takes the campaign path and any other value the extras path; only the constructors set it,
     * so the constructor called fixes the behavior.
     */
    @JvmField
    val mode: Int

    @JvmField
    val viewModel: LeaderboardActivateViewModel

    /**
     * viewModel first gives mode 1 and continuation first gives mode 0; parameter order alone
     * tells the two constructors apart.
     */
    constructor(viewModel: LeaderboardActivateViewModel, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.mode = 1
        this.viewModel = viewModel
    }

    constructor(continuation: Continuation<Any?>?, viewModel: LeaderboardActivateViewModel) : super(2, continuation) {
        this.mode = 0
        this.viewModel = viewModel
    }

    /**
     * Copies mode and viewModel into a new instance holding value, leaving this one unchanged as a
     * template.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0 -> {
                val collector = RewardsExtrasCollector(completion as Continuation<Any?>, viewModel)
                collector.input = value
                return collector
            }
            else -> {
                val collector = RewardsExtrasCollector(viewModel, completion as Continuation<Any?>)
                collector.input = value
                return collector
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (mode) {
            0 -> (create(value as BaseResource, completion as Continuation<*>) as RewardsExtrasCollector).invokeSuspend(Result.success(Unit))
            else -> (create(value as RewardsExtras?, completion as Continuation<*>) as RewardsExtrasCollector).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = this.viewModel
        when (this.mode) {
            0 -> {
                val resource = this.input as BaseResource
                if (resource is ApiSuccess<*>) {
                    val campaign = resource.data
                    val campaignState = viewModel.campaignState
                    // Mode 0 acts only on ApiSuccess; this loop retries compareAndSet until
                    // campaign replaces whatever value was read.
                    do {
                        val current = campaignState.value
                    } while (!campaignState.compareAndSet(current, campaign))
                }
                return Unit
            }
            else -> {
                val activateState = viewModel.activateStateFlow
                val rewardsExtras = this.input as RewardsExtras?
                if (rewardsExtras != null) {
                    // Pick the extra that belongs to this leaderboard
                    val extra = rewardsExtras.campaigns.firstOrNull { it.id == viewModel.leaderboardId }
                    // Null extras or no campaign whose id equals leaderboardId leaves the state as
                    // is; with duplicate ids the first match wins.
                    if (extra != null) {
                        // The copy keeps the other fields and replaces only leaderboardCampaign,
                        // retrying until compareAndSet succeeds against current.
                        do {
                            val current = activateState.value
                        } while (!activateState.compareAndSet(
                                current,
                                activateState.value.copy(leaderboardCampaign = extra)
                            )
                        )
                    }
                }
                return Unit
            }
        }
    }
}
