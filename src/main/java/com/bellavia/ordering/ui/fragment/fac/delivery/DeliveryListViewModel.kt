package com.bellavia.ordering.ui.fragment.fac.delivery

import com.bellavia.AddressListModel
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppContextState
import com.bellavia.DeliveryAddressItems
import com.bellavia.DeliveryFormDestination
import com.bellavia.DeliveryListState
import com.bellavia.EventChannel
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.derive
import com.bellavia.eagerly
import com.bellavia.launch
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.viewModelScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeliveryListViewModel(
private val appContextFlowUseCase: AppContextFlowUseCase
) : BaseViewModel(), ViewModelEventListener<DeliveryAddress> {

val state = StateHolder(DeliveryListState(false, AddressListModel(), AppContextState.INITIAL))

val isLoading = state.derive { it.isLoading }.eagerly()

// List items use this view model as their click listener
val addressItems = state.derive { DeliveryAddressItems(it.addresses, this) }.eagerly()

val addressEvents = EventChannel<DeliveryAddress>()

init {
// Keeps the app context in the state up to date
viewModelScope.launch {
// Collects for the life of the view model scope and replaces only the app context, so loading and
// address values stay as they are.
appContextFlowUseCase(Unit).collect { appContext ->
state.value = state.value.copy(appContext = appContext)
}
}
}

override fun onClick(id: Int, data: DeliveryAddress) {
// Clicks from any other view id are ignored.
when (id) {
R.id.btn_edit_address -> {
// Editing opens the form with just this address's id, passing null and an empty string for the
// other fields.
navController.sendAction(
DeliveryFormDestination(
DeliveryFormActionType.EDIT_LIST,
null,
data.id,
""
)
)
}
R.id.delivery_details -> {
// Tapping the details sends the address to whoever listens on addressEvents, without navigating.
addressEvents.emit(data)
}
}
}

override fun onSelect(id: Int, item: DeliveryAddress) {
}

override fun onLongClick(item: DeliveryAddress) {
}

override fun onDismiss() {
}
}
