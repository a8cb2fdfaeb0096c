package com.bellavia

import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody

class DeliveryAddressSubmitter(
    private val repository: ProfileRepository,
    private val eventSink: AnalyticsTracker4
) :
    UseCase<DeliveryAddressInput, ApiResult<*>>() {

    /**
     * Saves the input as a new delivery address of the customer; the result carries the saved
     * DeliveryAddress (DeliveryAddressViewModel.onAddressResult reads it).
     */
    override suspend fun execute(input: DeliveryAddressInput): ApiResult<*> {
        val request = AddEditDeliveryAddressBody(
            addressId = null,
            city = input.city,
            companyName = input.companyName,
            countryCode = input.countryCode,
            customerName = input.customerName,
            name = input.name,
            notes = input.notes,
            phoneNumber = input.phoneNumber,
            postalCode = input.postalCode,
            state = input.state,
            streetAddress1 = input.streetAddress1,
            streetAddress2 = input.streetAddress2,
            contactlessDelivery = input.contactlessDelivery
        )

        // The analytics event fires only on success; errors are passed to the caller without
        // tracking.
        val result = repository.executeSuspend { repository.api.addDeliveryAddress(request) }
        when (result) {
            is ApiSuccess<*> -> {
                eventSink.track(DeliveryAddressSubmittedEvent)
            }

            is Failure -> {
            }
        }
        return result
    }
}
