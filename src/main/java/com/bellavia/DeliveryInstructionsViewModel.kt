/*
 * Holds the delivery-instructions screen state: a notes text, a contactless flag and the current
 * delivery address, and writes them back to the server. resultState combines the address id from a
 * one-shot fulfilment fetch with the two mutable flows and derives the remaining-character count
 * out of 200. submitInstructions and refreshAndSaveAddress each fetch the fulfilment again rather
 * than reusing the cached state, then send the current notes and flag either through the
 * fulfilment update or the delivery address update. Callers edit promoCode and useRewards before
 * calling either submit method.
 */
package com.bellavia

import androidx.lifecycle.viewModelScope
import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow as MultiSourceFlow
import kotlinx.coroutines.CoroutineScope
import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.bellavia.data.model.Fulfilment as FulfilmentUpdate

class DeliveryInstructionsViewModel(
    val getFulfilment: CheckoutOwner,
    private val updateFulfilment: SubmitOrderUseCase2,
    private val updateDeliveryAddress: UpdateDeliveryAddressUseCase
) : BaseViewModel() {
    /**
     * Free text that becomes the address notes and counts against the 200-character limit.
     */
    val promoCode = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    /**
     * Sent as contactlessDeliveryEnabled on both save paths.
     */
    val useRewards = MutableStateFlow(false)
    /**
     * Same flow instance as isLoading, so a write to one is seen through the other.
     */
    val isBusy = isLoading

    /** The current fulfilment, read once per collection. */
    val updates = MultiSourceFlow { emit(getFulfilment.execute(Unit)) }

    /**
     * Emits nothing new until the fetch yields a non-null delivery address; for example, 15
     * characters of notes give a remaining count of "185".
     */
    val resultState = combine(
        updates.map { (ResponseUtils.dataOrNull(it) as Fulfilment?)?.deliveryAddress }.filterNotNull(),
        promoCode,
        useRewards,
        { address, instructions, contactless ->
            DeliveryInstructionsUiState(address.addressId, instructions, (200 - instructions.length).toString(), contactless)
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        // initial state: no id yet, remaining characters out of 200
        DeliveryInstructionsUiState(
            null,
            promoCode.value,
            (200 - promoCode.value.length).toString(),
            false
        )
    )

    init {
        viewModelScope.launch(block = SwitchSuspendLambda(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Uses a fresh fulfilment, copying its delivery address with the current notes and contactless
     * flag; a failed fetch skips the update and is returned unchanged.
     */
    suspend fun submitInstructions(): BaseResource {
        val mapped = when (val result = getFulfilment.execute(Unit)) {
            is ApiSuccess<*> -> {
                val fulfilment = result.data as Fulfilment
                ApiSuccess(
                    updateFulfilment.execute(
                        FulfilmentUpdate(
                            fulfilment.restaurant,
                            fulfilment.deliveryAddress?.copy(
                                notes = promoCode.value,
                                contactlessDeliveryEnabled = useRewards.value
                            )
                        )
                    )
                )
            }
            is Failure -> result
        }
        // Unwraps the update result from the ApiSuccess wrapper built above, so callers get the
        // update's own resource.
        val result = when (mapped) {
            is ApiSuccess -> mapped.data as BaseResource
            is Failure -> mapped
        }

        // UnknownError failures are returned without the generic error.
        if (result is Failure && result.error !is UnknownError) {
            showGenericError(false)
        }

        return result
    }

    suspend fun refreshAndSaveAddress(): BaseResource? {
        // first() returns the current value at once, so while only the initial state exists the id
        // is null and nothing is saved.
        val lookup = resultState.first()
        val id = lookup.id ?: return null

        // Without a fetched Fulfilment or a delivery address, nothing is sent and null is
        // returned.
        val fulfilment = getFulfilment.execute(Unit).getOrNull() as Fulfilment? ?: return null
        val address = fulfilment.deliveryAddress ?: return null

        // Only the id comes from resultState; the other address fields come from the fresh fetch,
        // and notes and contactless come from the live flows.
        return updateDeliveryAddress.execute(
            AddEditDeliveryAddressBody(
                id,
                address.city,
                address.companyName,
                address.countryCode,
                address.customerName,
                address.name,
                promoCode.value,
                address.phoneNumber,
                address.postalCode,
                address.state,
                address.streetAddress1,
                address.streetAddress2,
                useRewards.value
            )
        )
    }
}
