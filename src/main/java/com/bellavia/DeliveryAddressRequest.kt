/*
 * Suspending function object that, when invoked, builds an address body from the captured fields
 * with a null first argument and saves it through the delivery API reached via crashReporter,
 * returning whatever save returns. Nothing is sent until invoke runs, and each invocation sends
 * one save.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody

class DeliveryAddressRequest(
    val crashReporter: CrashReporter,
    val nickname: String?,
    val streetAddress: String?,
    val unitNumber: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val country: String?,
    val latitude: String?,
    val longitude: String?,
    val instructions: String?,
    val phoneNumber: String?,
    val isDefault: Boolean
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val deliveryApi = crashReporter.deliveryApi
        val addEditDeliveryAddressBody = AddEditDeliveryAddressBody(
            null, nickname, streetAddress, unitNumber, city, state, zipCode, country, latitude, longitude,
            instructions, phoneNumber, isDefault
        )
        return deliveryApi.save(addEditDeliveryAddressBody)
    }
}
