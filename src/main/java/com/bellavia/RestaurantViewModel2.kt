package com.bellavia

import com.bellavia.domain.model.order.OrderState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RestaurantViewModel2(
    val orderState: OrderState,
    val orderRepository: OrderRepository2,
    val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    /**
     * Starts with the first flag true and no data until collection fills it in.
     */
    val _state: g9e = s44.g(ActiveOrderCardState(true, null, false))
    val state: g9e = _state
    val eventChannel: ird = um2.u(0, 0, null, 6)
    val events: Flow2 = Flow2(eventChannel)
    val refreshChannel: ird = um2.u(0, 0, null, 6)
    val refreshes: Flow2 = Flow2(refreshChannel)

    init {
        // Starts collecting as soon as the view model is built, tied to its scope so it stops when
        // the model is cleared.
        this.viewModelScope.launch(block = CollectEmitLambda(this, null, 0))
    }
}
