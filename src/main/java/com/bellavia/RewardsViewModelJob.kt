package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.rewards.Reward
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * RewardsViewModel5's three jobs, launched at creation in the view model scope; each keeps one part
 * of the state current: 0 the reward with the screen's id, from the stored rewards; 1 whether that
 * reward's code is a discount on the latest stored order (again when either changes); 2 the app's country context. Kind 3 is
 * the redeem click: the reward's code comes off the order when applied, else goes on; on success
 * the reward action event (the wallet refreshes) and the navigate-up event are sent, else the
 * failure is kept in the state.
 */
class RewardsViewModelJob(
    private val viewModel: RewardsViewModel5,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        when (kind) {
            0 -> viewModel.paymentRepository.getRewardsFlow().collect { rewards ->
                val reward = (rewards as List<Reward>).firstOrNull { it.id == viewModel.id }
                state.value = state.value!!.copy(reward = reward)
            }
            1 -> combine(
                state.asFlow().map { it.reward?.code }.distinctUntilChanged(),
                viewModel.analyticsService.source.observeOrders(),
            ) { code: String?, orders: List<OrderEntity> ->
                code != null && orders.firstOrNull()?.order?.discounts.orEmpty().any { it.discountCode == code }
            }.collect { applied ->
                state.value = state.value!!.copy(isApplied = applied)
            }
            2 -> viewModel.feedbackNavigationActions.observe(Unit).collect { result ->
                if (result is ApiSuccess<*>) {
                    state.value = state.value!!.copy(appContext = result.data as AppContext)
                }
            }
            3 -> {
                val current = state.value!!
                val code = current.reward?.code ?: return
                val result = if (current.isApplied) {
                    viewModel.placeOrderRepository.execute(code)
                } else {
                    viewModel.activityActions.applyPromoCode(code, false)
                }
                if (result is ApiSuccess<*>) {
                    (viewModel.events as EventChannel<Any?>).value = current.reward
                    (viewModel.navigateUpEvent as EventChannel<Any?>).value = Unit
                } else {
                    state.value = state.value!!.copy(error = (result as? ApiResult.Failure)?.error)
                }
            }
        }
    }
}
