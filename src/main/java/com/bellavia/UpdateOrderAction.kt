/*
 * Three suspend functions take the same delivery address fields and send them to different places.
 * The first two build a DeliveryInstructionsBody without the address id and pass the id
 * separately, either to the repository's API service or to its localOrders store. The third puts
 * the id inside an AddEditDeliveryAddressBody and saves it through the profile repository's
 * crashReporter.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody
import com.bellavia.data.network.model.order.common.DeliveryInstructionsBody

/**
 * Returns whatever the API service call returns, untyped. No field is checked or trimmed before it
 * is sent.
 */
suspend fun updateOrderFromRepository(
    repository: OrderDeliveryRepository,
    addressId: String,
    addressLine1: String,
    addressLine2: String,
    city: String,
    state: String,
    zipCode: String,
    country: String,
    contactlessDeliveryInstructions: String,
    contactFirstName: String,
    contactLastName: String,
    contactPhoneNumber: String,
    addressNickname: String,
    contactlessDropoff: Boolean,
): Any? {
    // Arguments are positional, so their order must match the DeliveryInstructionsBody
    // constructor. Swapping two String fields, such as city and state, would still compile.
    val body = DeliveryInstructionsBody(
        addressLine1,
        addressLine2,
        city,
        state,
        zipCode,
        country,
        contactlessDeliveryInstructions,
        contactFirstName,
        contactLastName,
        contactPhoneNumber,
        addressNickname,
        contactlessDropoff
    )
    return repository.apiService.updateDeliveryInstructions(addressId, body)
}

/**
 * Matches updateOrderFromRepository field for field but writes to localOrders instead of the API
 * service. A change to one body needs the same change in the other.
 */
suspend fun updateOrderLocalFromRepository(
    repository: OrderDeliveryRepository,
    addressId: String,
    addressLine1: String,
    addressLine2: String,
    city: String,
    state: String,
    zipCode: String,
    country: String,
    contactlessDeliveryInstructions: String,
    contactFirstName: String,
    contactLastName: String,
    contactPhoneNumber: String,
    addressNickname: String,
    contactlessDropoff: Boolean,
): Any? {
    val body = DeliveryInstructionsBody(
        addressLine1,
        addressLine2,
        city,
        state,
        zipCode,
        country,
        contactlessDeliveryInstructions,
        contactFirstName,
        contactLastName,
        contactPhoneNumber,
        addressNickname,
        contactlessDropoff
    )
    return repository.localOrders.updateDeliveryInstructions(addressId, body)
}

suspend fun updateAddressFromProfile(
    profileRepository: ProfileRepository,
    addressId: String,
    addressLine1: String,
    addressLine2: String,
    city: String,
    state: String,
    zipCode: String,
    country: String,
    contactlessDeliveryInstructions: String,
    contactFirstName: String,
    contactLastName: String,
    contactPhoneNumber: String,
    addressNickname: String,
    contactlessDropoff: Boolean,
) {
    // Unlike the other two functions, here the address id is the body's first field, and nothing
    // is returned to the caller.
    val body = AddEditDeliveryAddressBody(
        addressId,
        addressLine1,
        addressLine2,
        city,
        state,
        zipCode,
        country,
        contactlessDeliveryInstructions,
        contactFirstName,
        contactLastName,
        contactPhoneNumber,
        addressNickname,
        contactlessDropoff
    )
    profileRepository.crashReporter.saveDeliveryAddress(body)
}
