package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

class DeliveryAddressSubmitter(
    private val repository: ProfileRepository,
    private val eventSink: AnalyticsTracker4
) :
    UseCase<DeliveryAddressInput, UiNetworkRequestState<DeliveryAddress>>() {

    /**
     * Autocomplete defaults to true when the input leaves it unset.
     */
    override suspend fun execute(input: DeliveryAddressInput): UiNetworkRequestState<DeliveryAddress> {
        val request = DeliveryAddressRequest(
            address = input.address,
            name = input.name,
            apartmentOrFloor = input.apartmentOrFloor,
            businessName = input.businessName,
            city = input.city,
            contactPhoneNumber = input.contactPhoneNumber,
            deliveryName = input.deliveryName,
            deliveryPhone = input.deliveryPhone,
            id = input.id,
            primary = input.primary,
            sms = input.sms,
            autocomplete = input.autocomplete ?: true
        )

        // The analytics event fires only on success; errors are passed to the caller through
        // toUiState without tracking.
        val result = repository.executeSuspend(request)
        when (result) {
            is ApiSuccess<*> -> {
                eventSink.track(DeliveryAddressEvent.SAVED)
            }

            is Failure -> {
            }
        }
        return result.toUiState()
    }
}
