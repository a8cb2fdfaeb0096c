/*
 * Holds the saved-address list state and derives a list LiveData and a count LiveData from it. A
 * coroutine started in init copies the base country from each successful observe result into that
 * state. Item clicks either navigate to the delivery form in edit mode or send the address on
 * selectedAddressEvent.
 */
package com.bellavia

import com.bellavia.CardRepository

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.DeliveryFormActionType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class DeliveryAddressViewModel(val savedStateHandle: CardRepository) :
    BaseViewModel(), AccountActions {
    val addressState = ObservableState(
        AddressListState(false, SavedDeliveryAddressState(), AddressFormatter.DEFAULT_COUNTRY)
    )

    /**
     * Each derived value emits only when it changes. Replacing two addresses with two others
     * updates the list but not the count.
     */
    val addressList = addressState.map { it.addresses }.distinctUntilChanged()
    val addressCount = addressState.map { it.addresses.size }.distinctUntilChanged()

    val selectedAddressEvent = EventChannel<DeliveryAddress>(1)

    init {
        this.viewModelScope.launch {
            // The app context's country replaces only that field; results other than success
            // leave the address state unchanged (SuspendCaseLambda's case 22).
            savedStateHandle.observe(Unit).collect { result ->
                if (result is ApiSuccess<*>) {
                    val appContext = result.value as AppContext
                    addressState.value = addressState.value.copy(country = appContext.baseCountry)
                }
            }
        }
    }

    /**
     * Only casts, so a null or non-DeliveryAddress item throws. Otherwise nothing happens.
     */
    override fun onItemClick(position: Int, item: Any?) {
        item as DeliveryAddress
    }

    /**
     * Action ids other than the edit button and delivery details do nothing after the cast.
     */
    override fun onItemClick(deliveryAddress: Any?, actionType: Int) {
        deliveryAddress as DeliveryAddress
        when (actionType) {
            R.id.btn_edit_address -> {
                navController.navigate(
                    ActionToDeliveryForm(
                        DeliveryFormActionType.EDIT_LIST,
                        null,
                        deliveryAddress.addressId,
                        ""
                    )
                )
            }
            R.id.delivery_details -> {
                selectedAddressEvent.send(deliveryAddress)
            }
        }
    }

    override fun onItemClick(deliveryAddress: Any?) {
        deliveryAddress as DeliveryAddress
    }
}
