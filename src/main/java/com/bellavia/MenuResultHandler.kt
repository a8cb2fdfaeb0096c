/*
 * Callback applied to an API result that updates the DailyMenuViewModel's menu state. The mode
 * picks the branch, and the one-argument constructor uses mode 1. Mode 0 reduces an AppContext
 * into the state and then dispatches navigation to the navigator's current route. Mode 1 records
 * whether there is an active order and which one it is. Any other mode stores the AppContext in
 * the state.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

class MenuResultHandler(val mode: Int, val viewModel: DailyMenuViewModel) : suspend (ApiResult<*>) -> Unit {

    constructor(viewModel: DailyMenuViewModel) : this(1, viewModel)

    /**
     * Results of any other type leave the state untouched; only mode 1 also reacts to a Failure.
     */
    override suspend fun invoke(result: ApiResult<*>) {
        when (mode) {
            0 -> {
                if (result is ApiSuccess<*>) {
                    val appContext = result.data as AppContext
                    viewModel.menuState.update(MenuStateReducer(appContext, 4))
                    val navigator = viewModel.navigator
                    navigator.dispatch(NavigationRoute(navigator.context.current()))
                }
            }
            1 -> {
                val menuState = viewModel.menuState
                if (result is ApiSuccess<*>) {
                    // Expects the data to be a Pair of Order and Boolean; any other shape throws
                    // ClassCastException.
                    val pair = result.data as Pair<*, *>
                    val order = pair.first as Order
                    val hasActiveOrder = pair.second as Boolean
                    val currentState = menuState.current()
                    val canChangeOrderType = OrderRules.canChangeOrderType(order)
                    menuState.set(currentState.copy(orderSettings = currentState.orderSettings.copy(canChangeOrderType = canChangeOrderType)))
                    // Each set reads current() again, so every step builds on the previous write
                    // instead of overwriting it.
                    menuState.set(menuState.current().withHasActiveOrder(hasActiveOrder))
                    menuState.set(menuState.current().withActiveOrderId(order.orderId))
                }
                // A failure carrying a BenignError keeps the previous active-order values; any
                // other failure clears them to false and null.
                if (result is Failure && result.error !is BenignError) {
                    menuState.set(menuState.current().withHasActiveOrder(false))
                    menuState.set(menuState.current().withActiveOrderId(null))
                }
            }
            else -> {
                if (result is ApiSuccess<*>) {
                    val appContext = result.data as AppContext
                    val menuState = viewModel.menuState
                    val currentState = menuState.current()
                    menuState.set(currentState.copy(appContext = appContext))
                }
            }
        }
    }
}
