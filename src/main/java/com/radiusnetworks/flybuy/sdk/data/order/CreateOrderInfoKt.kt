/*
 * Builds the network request for creating an order from the caller's CreateOrderInfo, adding
 * values taken from shared global state at call time: the customer bearer token from ApiGlobals
 * and the deferred location tracking setting from SdkGlobals configuration. Those globals must be
 * set before this runs, or the request carries whatever they hold.
 */
@file:JvmName("CreateOrderInfoKt")

package com.radiusnetworks.flybuy.sdk.data.order

import com.radiusnetworks.flybuy.api.ApiGlobals
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData
import com.radiusnetworks.flybuy.sdk.SdkGlobals
import com.radiusnetworks.flybuy.sdk.data.room.domain.toApiString

// Converts the CreateOrderInfo object into its API function counterpart.
// A missing push token falls back to the one held in ApiGlobals.
@Suppress("ComplexMethod")
fun CreateOrderInfo.toApiCreateOrderData(): CreateOrderRequestData {
    // Fields are passed through unchanged and unvalidated. The Elvis fallback replaces only a null
    // pushToken, so an empty string is sent as given.
    return CreateOrderRequestData(
        siteID = siteID,
        name = name,

        bearerToken = ApiGlobals.customerApiToken,
        carType = carType,
        carColor = carColor,
        licensePlate = licensePlate,
        phone = phone,
        partnerIdentifier = partnerIdentifier,
        pushToken = pushToken ?: ApiGlobals.pushToken,

        pickupWindow = pickupWindow.toApiString(),

        state = state,

        pickupType = pickupType,

        deferredLocationTrackingEnabled = SdkGlobals.configOptions.deferredLocationTrackingEnabled,
        spotIdentifier = spotIdentifier,
        handoffVehicleLocation = handoffVehicleLocation,
        partnerIdentifierForCustomer = partnerIdentifierForCustomer,
        partnerIdentifierForCrew = partnerIdentifierForCrew,
        disableOrderFire = disableOrderFire,
        disablePromiseTimeScheduling = disablePromiseTimeScheduling,
        orderFireMakeIntervalSeconds = orderFireMakeIntervalSeconds,
        loyaltyProvider = loyaltyProvider,
        loyaltyIdentifier = loyaltyIdentifier
    )
}
