/*
 * Runs one of two suspending jobs chosen by the constructor used: redeeming a reward through a
 * view model, or walking an action list against a repository. The mode field picks the path in
 * invoke. Only the fields set by the matching constructor are non-null, and the non-null
 * assertions there depend on that.
 */
package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R

/**
 * Suspending block with two modes: redeeming a reward through an [ExchangeViewModel],
 * or applying a list of [AchievementAction]s to an [AchievementsRepository].
 */
class RewardRedemptionLambda private constructor(
    private val mode: Int,
    private val viewModel: ExchangeViewModel?,
    private val actions: Array<AchievementAction>?,
    private val repository: AchievementsRepository?,
    private val handler: SuspendingActionHandler?
) {
    constructor(viewModel: ExchangeViewModel) : this(0, viewModel, null, null, null)

    constructor(
        actions: Array<AchievementAction>,
        repository: AchievementsRepository,
        handler: SuspendingActionHandler
    ) : this(1, null, actions, repository, handler)

    /**
     * Mode 0 redeems, and any other mode applies the actions.
     */
    suspend operator fun invoke() {
        when (mode) {
            0 -> redeem(viewModel!!)
            else -> applyActions(actions!!, repository!!, handler!!)
        }
    }

    private suspend fun redeem(vm: ExchangeViewModel) = vm.run {
        loadingState.emit(true)

        val redeemed = redeemReward(rewardId)

        // A successful purchase is resolved to the matching reward from the freshly loaded list
        val result = if (redeemed is ApiSuccess<*>) {
            val purchase = redeemed.value
            val lookup = loadRewards(Unit)
            if (lookup is ApiSuccess<*>) {
                refreshBalance(Unit)
                // The first reward whose promotion code equals the purchase's is chosen, and no
                // match becomes a RewardNotFoundError.
                val match = lookup.value.firstOrNull { it.promotionCode == purchase.promotionCode }
                if (match != null) ok(match) else err(RewardNotFoundError)
            } else {
                // A failed reload is passed on as the result in place of the successful purchase.
                lookup
            }
        } else {
            redeemed
        }

        if (result is ApiSuccess<*>) {
            selectedReward.emit(result.value as Reward)
            rewardEvents.emit(Unit)
        }

        // Cancellation errors end without showing a message.
        if (result is ApiError && result.error !is CancellationError) {
            showErrorMessage(R.string.error_redeeming_entree_offer)
        }

        // Loading is cleared after both success and error results.
        loadingState.emit(false)
    }

    private suspend fun applyActions(
        actions: Array<AchievementAction>,
        repo: AchievementsRepository,
        handler: SuspendingActionHandler
    ) {
        // The index counts every action, NO_OP included, so each add or remove gets its position
        // in the array; for example, [NO_OP, ADD] calls add with index 1.
        var index = 0
        for (action in actions) {
            when (action) {
                AchievementAction.NO_OP -> { /* nothing */ }
                AchievementAction.ADD -> repo.add(handler, index)
                AchievementAction.REMOVE -> repo.remove(handler, index)
            }
            index += 1
        }
    }
}
