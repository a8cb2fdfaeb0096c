package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.FavoriteSyncResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * RewardsViewModel4's state load and its pause refresh (ViewModelSubmitLambda's collectRewardsState
 * and watchUnreadCount): the six sources combined into the screen state by
 * RewardsStateMapper.
 */
object RewardsStateLoader {
    /**
     * The app context, the order count (fetched once), the current order, the stored rewards, the
     * points and the loyalty enrolment, mapped into [RewardsViewModel4.uiState] on each change.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectRewardsState(mx: RewardsViewModel4) {
        val appContext = mx.cardRepository.asFlow().map { ResponseUtils.getOrNull(it) as AppContext? }.filterNotNull()
        val orderCount = flow { emit(mx.orderHistoryUseCase.fetch(Unit)) }
        val order = mx.orderSource.observe()
        val rewards = mx.rewardsRepository.getRewardsFlow().map { it as List<Reward> }
        val points = mx.offerRepository.observePoints()
        val enrolled = mx.offerRepository.observeLoyaltyEnrolment()
        val mapper = RewardsStateMapper(mx)
        val combined = combine(appContext, orderCount, order, rewards, points, enrolled) { values ->
            mapper.map(
                values[0] as AppContext,
                values[1] as FavoriteSyncResponse,
                values[2] as OrderWrapper,
                values[3] as List<Reward>,
                values[4] as com.bellavia.data.network.model.loyalty.PointsResponse?,
                values[5] as Boolean
            )
        }
        // Errors from the combined flow are caught, so they do not crash the view model's scope.
        combined.catch { }.collectLatest { state ->
            // The loading flag of a reward being applied stays as it is.
            mx.uiState.value = state.copy(isLoading = mx.uiState.value.isLoading)
        }
    }

    /** On each pause: the order count again, sent to the screen's event flow. */
    suspend fun watchUnreadCount(mx: RewardsViewModel4) {
        val c = mx.eventChannel
        val value = mx.orderHistoryUseCase.fetch(Unit)
        c.emit(value)
    }
}
