package com.bellavia.ordering.ui.fragment.arrival

import androidx.lifecycle.viewModelScope
import com.bellavia.ArrivalDetailsState
import com.bellavia.ArrivalMessages
import com.bellavia.EventChannel
import com.bellavia.Network3 as GetOrderByIdUseCase
import com.bellavia.PickupSuccess
import com.bellavia.StateHolder
import com.bellavia.SubmitVehicleDetailsUseCase
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class ArrivalDetailsViewModel(
    val mode: Int,
    val orderId: String,
    val getOrderByIdUseCase: GetOrderByIdUseCase,
    val submitVehicleDetailsUseCase: SubmitVehicleDetailsUseCase,
) : BaseViewModel() {

    /**
     * Mode and orderId are fixed at construction; the order, vehicle details and error fields
     * start null or false until loaded or entered.
     */
    val uiState: StateHolder<ArrivalDetailsState> =
        StateHolder(
            ArrivalDetailsState(
                false,
                mode,
                orderId,
                ArrivalMessages.skipMessages,
                ArrivalMessages.contactMessages,
                ArrivalMessages.waitMessages,
                null,
                null,
                null,
                false,
                false,
                0.0f,
            )
        )

    val title =
        uiState
            .map { it.title }
            .distinctUntilChanged()

    val subtitle =
        uiState
            .map { it.subtitle }
            .distinctUntilChanged()

    val vehicleDetails =
        uiState
            .map { it.vehicleDetails }
            .distinctUntilChanged()

    val isLoading =
        uiState
            .map { it.isLoading }
            .distinctUntilChanged()

    val isSubmitEnabled =
        uiState
            .map { it.isSubmitEnabled }
            .distinctUntilChanged()

    val hasError =
        uiState
            .map { it.hasError }
            .distinctUntilChanged()

    val closeEvent =
        uiState
            .map { it.closeEvent }
            .distinctUntilChanged()

    val submitEvent: EventChannel<Boolean> = EventChannel()

    /**
     * Submission is only signalled here; the observer of submitEvent performs the actual work.
     */
    val onSubmitListener: () -> Unit = {
        submitEvent.value = true
    }

    /**
     * Any input clears the error flag so a previous failure message disappears as soon as the user
     * edits.
     */
    val onInputListener: () -> Unit = {
        uiState.value = uiState.value.copy(hasError = false)
    }

    val onClickListener: () -> Unit = {
        closeScreen()
    }

    /**
     * Pops this screen first, then, in mode 0 only, pushes the pickup success screen on top of
     * what remains; reversing the order would pop the success screen instead.
     */
    fun closeScreen() {
        navigator().popBackStack()
        if (mode == 0) {
            navigator().navigate(PickupSuccess(orderId, false, ToolbarType.TRANSPARENT_CLOSE, ""))
        }
    }

    init {
        // Only mode 0 needs the order, matching closeScreen, which only then opens pickup success
        // for it; other modes never fetch it.
        if (uiState.value.mode == 0) {
            viewModelScope.launch {
                val order = getOrderByIdUseCase(orderId)
                uiState.value = uiState.value.copy(order = order)
            }
        }
    }
}
