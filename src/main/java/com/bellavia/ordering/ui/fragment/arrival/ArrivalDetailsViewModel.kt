package com.bellavia.ordering.ui.fragment.arrival

import androidx.lifecycle.viewModelScope
import com.bellavia.ArrivalDetailsState
import com.bellavia.VehicleOptions
import com.bellavia.EventChannel
import com.bellavia.OfferItem
import com.bellavia.ArrivalInfo
import com.bellavia.SelectionReducer
import com.bellavia.Network3
import com.bellavia.ActionToOrderStatus
import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.order.order.Order
import androidx.lifecycle.MutableLiveData
import com.bellavia.ContinuationOwner2
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.BaseViewModel
import kotlinx.coroutines.launch

class ArrivalDetailsViewModel(
    val mode: Int,
    val orderId: String,
    val getOrderByIdUseCase: Network3,
    val submitVehicleDetailsUseCase: ContinuationOwner2,
) : BaseViewModel() {

    /**
     * Mode and orderId are fixed at construction; the order, vehicle details and error fields
     * start null or false until loaded or entered.
     */
    val uiState: MutableLiveData<ArrivalDetailsState> =
        MutableLiveData(
            ArrivalDetailsState(
                false,
                mode,
                orderId,
                VehicleOptions.vehicleTypes,
                VehicleOptions.vehicleColors,
                VehicleOptions.vehicleMakes,
                null,
                null,
                null,
                false,
                false,
                0.0f,
            )
        )

    // The three lists the fragment's adapters show (StateProjector 11-13).
    val vehicleTypes =
        uiState
            .map { it.vehicleTypes }
            .distinctUntilChanged()

    val vehicleColors =
        uiState
            .map { it.vehicleColors }
            .distinctUntilChanged()

    val vehicleMakes =
        uiState
            .map { it.vehicleMakes }
            .distinctUntilChanged()

    val isLoading =
        uiState
            .map { it.progress }
            .distinctUntilChanged()

    // The chosen make's name, shown in the make selector (StateProjector 14).
    val selectedMakeName =
        uiState
            .map { it.selectedVehicleMake?.name }
            .distinctUntilChanged()

    val hasError =
        uiState
            .map { it.showVehicleMakeError }
            .distinctUntilChanged()

    // The sheet's slide offset, read by the fragment as the content's alpha (StateProjector 16).
    val selectedVehicle =
        uiState
            .map { it.slideOffset }
            .distinctUntilChanged()

    val submitEvent: EventChannel<Boolean> = EventChannel()

    /** True opens the make selector's drawer, false closes it (the binding's make-selector click). */
    val viewName: EventChannel<Boolean> = EventChannel()

    /** The order of mode 0, once loaded. */
    var order: Order? = null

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
        uiState.value = uiState.value!!.copy(showVehicleMakeError = false)
    }

    val onClickListener: () -> Unit = {
        closeScreen()
    }

    /**
     * Pops this screen first, then, in mode 0 only, pushes the pickup success screen on top of
     * what remains; reversing the order would pop the success screen instead.
     */
    fun navigateBack() {
        navController.popBackStack()
    }

    /**
     * A tapped option of the form's lists: [caseIndex] 0 a colour, 1 a make, any other a type
     * (SelectionReducer's cases).
     */
    fun selectOption(caseIndex: Int, item: OfferItem) {
        uiState.value = SelectionReducer(item, caseIndex).invoke(uiState.value!!)
    }

    /**
     * The form's submit (submitEvent's observer): without a make the make error shows; else the
     * arrival with the chosen vehicle is sent and saved on the order, and a success closes the
     * screen.
     */
    fun submitVehicleDetails() {
        val state = uiState.value!!
        val make = state.selectedVehicleMake
        if (make == null) {
            uiState.value = state.copy(showVehicleMakeError = true)
            return
        }
        uiState.value = state.copy(progress = true)
        viewModelScope.launch {
            val info = ArrivalInfo(state.selectedVehicleColor?.name, make.name, state.restaurantId,
                state.selectedVehicleType?.name, state.orderId)
            val result = submitVehicleDetailsUseCase.execute(info)
            uiState.value = uiState.value!!.copy(progress = false)
            if (result is ApiSuccess<*>) closeScreen()
        }
    }

    /**
     * The binding's submit, once make, type and colour are picked: sends the arrival with them (a
     * null [make] when the motorcycle stands in as the make) and closes the screen on success.
     */
    fun submitArrival(type: String, make: String?, color: String) {
        val state = uiState.value!!
        uiState.value = state.copy(progress = true)
        viewModelScope.launch {
            val result = submitVehicleDetailsUseCase.execute(ArrivalInfo(color, make, state.restaurantId, type, state.orderId))
            uiState.value = uiState.value!!.copy(progress = false)
            if (result is ApiSuccess<*>) closeScreen()
        }
    }

    /** The bottom sheet's slide offset, kept in the state (selectedVehicle: the content's alpha). */
    fun onSheetSlide(offset: Float) {
        uiState.value = uiState.value!!.copy(slideOffset = offset)
    }

    fun closeScreen() {
        navController.popBackStack()
        if (mode == 0) {
            navController.navigate(ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, ""))
        }
    }

    init {
        // Only mode 0 needs the order, matching closeScreen, which only then opens pickup success
        // for it; other modes never fetch it.
        if (mode == 0) {
            viewModelScope.launch {
                val result = getOrderByIdUseCase.execute(orderId)
                order = (result as? ApiSuccess<*>)?.data as? Order
            }
        }
    }
}
