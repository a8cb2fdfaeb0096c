/*
 * Runs one of four suspend jobs for the rewards view model, chosen by caseIndex. The jobs collect
 * the updates stream, redeem the selected reward or ask before replacing an applied discount,
 * refresh the loyalty and rewards-exchange flags with the points balance, or load rewards. Jobs 1
 * and 2 update state.value through a series of separate assignments, starting by turning loading
 * on.
 */
package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils
import kotlinx.coroutines.flow.collectLatest

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Locale
import kotlinx.coroutines.flow.firstOrNull

// Runs one of the view model's background jobs; caseIndex picks which one.
class CheckoutRefreshCoroutine(
    val viewModel: RewardsExchangeViewModel2,
    val caseIndex: Int
) {
    /**
     * Each branch ends with Unit. Any caseIndex other than 0, 1 or 2 falls through to loadRewards.
     */
    suspend fun run(): Any {
        return when (caseIndex) {
            0 -> {
                val updates = viewModel.updatesUseCase.observe(Unit)
                val collector = DispatchingSuspendLambda(null, viewModel, 8)
                // collectLatest suspends until the updates flow completes. When a new value
                // arrives, it cancels the collector's unfinished work on the previous value.
                updates.collectLatest(collector)
                Unit
            }
            1 -> {
                val state = viewModel.state
                state.value = state.value.withLoading(true)
                // Only the first value emitted by the applied-discount flow is read. If the flow
                // ends empty, discount stays null and the redeem path is taken.
                val appliedResult = viewModel.appliedDiscountUseCase.observe().firstOrNull()
                val discount = appliedResult?.let { ResultUtils.getOrNull(it) as AppliedDiscount? }?.discount
                val reward = state.value.selectedReward
                val rewardId = reward?.id
                // Requires both a selected reward and a non-empty id. With an id of "" neither the
                // dialog nor the redeem call happens.
                if (reward != null && !rewardId.isNullOrEmpty()) {
                    if (discount?.code != null) {
                        // Loading is switched off before the dialog is sent, so the screen is not
                        // left loading while the user decides.
                        state.value = state.value.withLoading(false)
                        // Only one reward can be used; ask before replacing the applied discount.
                        viewModel.events.send(
                            DialogState(
                                title = StringResourceHolder(
                                    R.string.replace_reward_dialog_title,
                                    listOf(reward.name)
                                ),
                                message = StringResourceHolder(
                                    R.string.you_can_only_use_one,
                                    listOf(discount.name?.uppercase(Locale.ROOT))
                                ),
                                positiveButton = StringResourceHolder(R.string.replace),
                                negativeButton = StringResourceHolder(R.string.never_mind),
                                positiveAction = RewardDialogCallback(viewModel, discount, reward, 3)
                            )
                        )
                    } else {
                        // No applied discount code, so the reward is redeemed directly by id and
                        // name.
                        viewModel.redeemReward(rewardId, reward.name)
                    }
                }
                Unit
            }
            2 -> {
                val state = viewModel.state
                state.value = state.value.withLoading(true)
                // If the status call gives no value, status is null. orFalse then turns both flags
                // false, and the job returns early without fetching points.
                val status = ResultUtils.getOrNull(
                    viewModel.onlineOrderingStatusUseCase.execute(Unit)
                ) as OnlineOrderingStatusResponse?
                val loyaltyEnabled = BooleanUtils.orFalse(status?.isLoyaltyEnabled)
                val rewardsExchangeEnabled = BooleanUtils.orFalse(status?.isRewardsExchangeEnabled)
                // These are two separate assignments, so state.value briefly holds the new loyalty
                // flag alongside the old exchange flag.
                state.value = state.value.copy(isLoyaltyEnabled = loyaltyEnabled)
                state.value = state.value.copy(isRewardsExchangeEnabled = rewardsExchangeEnabled)
                // Points are fetched only when both features are on. For example, loyalty true
                // with exchange false returns here.
                if (!rewardsExchangeEnabled || !loyaltyEnabled) {
                    state.value = state.value.withLoading(false)
                    return Unit
                }
                val pointsResult = viewModel.pointsUseCase.execute(Unit)
                if (pointsResult is ApiSuccess<*>) {
                    val points = pointsResult.data as PointsResponse
                    state.value = state.value.copy(points = points)
                    state.value = state.value.copy(hasPointsError = false)
                }
                // An ApiError whose error is a HandledError leaves hasPointsError untouched, and
                // so does any result that is neither ApiSuccess nor ApiError.
                if (pointsResult is ApiError && pointsResult.error !is HandledError) {
                    state.value = state.value.copy(hasPointsError = true)
                }
                state.value = state.value.withLoading(false)
                Unit
            }
            else -> {
                viewModel.loadRewards()
                Unit
            }
        }
    }
}
