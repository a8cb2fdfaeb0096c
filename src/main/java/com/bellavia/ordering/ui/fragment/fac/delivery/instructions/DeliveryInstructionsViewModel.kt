/*
 * Backs a delivery-instructions editor. The text and the _isBusy flag live in mutable state flows,
 * and these are combined with a nullable delivery address into one InstructionsInput stream that
 * also carries the remaining character count. On start, a coroutine prefills the text from the
 * current fulfilment's delivery details. Two private suspend helpers write the edits back:
 * applyInstructions updates the fulfilment itself, and saveInstructions edits the stored address
 * using the address id taken from the combined stream.
 */
package com.bellavia.ordering.ui.fragment.fac.delivery.instructions

import kotlinx.coroutines.flow.flow as BlockFlow
import com.bellavia.CombinedFlow
import com.bellavia.EditDeliveryAddressRequest
import com.bellavia.EditDeliveryAddressUseCase
import com.bellavia.ErrorCause
import com.bellavia.FulfilmentUpdate
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.InstructionsInput
import com.bellavia.ApiResult as Result
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SetFulfilmentUseCase
import com.bellavia.TransformedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn as asValueFlow
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import kotlinx.coroutines.flow.first as firstValue
import com.bellavia.getOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow as mutableValueFlow
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope

class DeliveryInstructionsViewModel(
private val fulfilmentUseCase: FulfilmentUseCase,
private val setFulfilmentUseCase: SetFulfilmentUseCase,
private val editDeliveryAddressUseCase: EditDeliveryAddressUseCase
) : BaseViewModel() {

/**
 * The length of this text drives the remaining count, so 45 characters give "155".
 */
private val _instructions = mutableValueFlow("")
private val _isSaveEnabled = mutableValueFlow(false)
private val _isBusy = mutableValueFlow(false)

val isSaving = _isSaveEnabled

/**
 * This flow is cold, so every collection calls the use case again and emits a single result.
 */
private val fulfilmentFlow = BlockFlow {
emit(fulfilmentUseCase(Unit))
}

// The remaining count is based on a limit of 200 characters
val instructionsInput = CombinedFlow(
10,
arrayOf(TransformedFlow(TransformedFlow(fulfilmentFlow, 2), 12), _instructions, _isBusy)
) { address: DeliveryAddress?, instructions: String, isBusy: Boolean ->
InstructionsInput(address?.id, instructions, (200 - instructions.length).toString(), isBusy)
}.asValueFlow(
viewModelScope,
SharingStarted.WhileSubscribed(5_000L, Long.MAX_VALUE),
InstructionsInput(null, _instructions.value, (200 - _instructions.value.length).toString(), false)
)

init {
// Prefills the instructions from the current delivery address
viewModelScope.launch {
// If getOrNull yields null, or there are no delivery details, the text keeps its current value.
val address = (fulfilmentUseCase(Unit).getOrNull() as Fulfilment?)?.deliveryDetails ?: return@launch
// A null stored instruction becomes an empty string.
_instructions.value = address.deliveryInstructions ?: ""
}
}

// Writes the edited instructions and driver-wait flag into the current fulfilment
private suspend fun applyInstructions(): Result<*> {
// A failed fulfilment lookup is returned unchanged and no update is sent.
val result = when (val fulfilmentResult = fulfilmentUseCase(Unit)) {
is ResultSuccess -> {
val fulfilment = fulfilmentResult.value as Fulfilment
setFulfilmentUseCase(
FulfilmentUpdate(
fulfilment.fulfilmentType,
fulfilment.deliveryDetails?.copy(
deliveryInstructions = _instructions.value,
isDriverWaiting = _isBusy.value
)
)
)
}
is ResultFailure -> fulfilmentResult
}
// A toast appears only for failures whose error is not an ErrorCause; ErrorCause failures are
// returned without one.
if (result is ResultFailure && result.error !is ErrorCause) {
toastError(false)
}
return result
}

private suspend fun saveInstructions(): Result<*>? {
// Reads the combined stream's current value, and when there is no address id nothing is saved and
// null is returned.
val addressId = instructionsInput.firstValue().addressId ?: return null
// Every address field is copied from the fulfilment's delivery details, except the instructions
// and the _isBusy value, which come from the editor. The result is null when those details are
// missing.
return (fulfilmentUseCase(Unit).getOrNull() as Fulfilment?)?.deliveryDetails?.let { addr ->
editDeliveryAddressUseCase(
EditDeliveryAddressRequest(
addressId,
addr.firstName,
addr.lastName,
addr.phone,
addr.lineOne,
addr.lineTwo,
_instructions.value,
addr.city,
addr.state,
addr.zip,
addr.countryCode,
addr.isFavorite,
_isBusy.value
)
)
}
}
}
