package com.bellavia

import com.bellavia.domain.model.order.OrderState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.GetRestaurantUseCase

class RestaurantViewModel2(
    val orderState: OrderState,
    val orderRepository: GetRestaurantUseCase,
    val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    /**
     * Starts with the first flag true and no data until collection fills it in.
     */
    internal val stateFlow = MutableStateFlow(ActiveOrderCardState(true, null, false))
    internal val state: StateFlow<ActiveOrderCardState> = stateFlow
    val eventChannel = MutableSharedFlow<Any?>()
    val events: SharedFlow<Any?> = eventChannel.asSharedFlow()
    val refreshChannel = MutableSharedFlow<Any?>()
    val refreshes: SharedFlow<Any?> = refreshChannel.asSharedFlow()

    /**
     * Whether the order may be rated, as a result holding a Boolean (ChannelFlowSink branch 0 reads
     * it): true while a signed-in, non-guest customer's profile is stored, the feedback check of
     * ProfileCheckAction; every profile change emits again.
     */
    val triggerFlow: Flow<Any?> =
        settingsRepository.observe(Unit).map { profile -> ApiSuccess((profile as Profile?)?.isGuest == false) }

    init {
        // Starts collecting as soon as the view model is built, tied to its scope so it stops when
        // the model is cleared.
        this.viewModelScope.launch(block = CollectEmitLambda(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }
}
