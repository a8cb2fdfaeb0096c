package com.radiusnetworks.flybuy.sdk.data.order

import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow

/**
 * This data class carries all required information for creating a new [Order].
 *
 * @param siteID Unique numeric identifier of the site for which the order is being created.
 * @param partnerIdentifier External identifier for the order as it is in your system.
 * @param name Name of the person the Order is for.
 * @param carType Type of car being used for taking receipt of Order. (May be omitted for delivery orders).
 * @param carColor Color of car being used for taking receipt of Order. (May be omitted for delivery orders).
 * @param licensePlate License plate of car being used for taking receipt of Order. (May be omitted for delivery orders).
 * @param phone Number for us to text for this order.
 * @param pushToken This is the push token for the device. Leave blank to default to the apiClient push token.
 * @param pickupWindow The time the customer claims she will be parking and either coming in or expecting delivery.
 * @param state State of the order being created.
 * @param pickupType The type of pickup such as `delivery`, `self_park`...
 * @param spotIdentifier For curbside, this is the spot number through which site specifies the parking spot.
 * @param handoffVehicleLocation Indicates the car's location for a delivery. Available values: `top_left`, `top_center`, `top_right`, `bottom_left`, `bottom_center`, `bottom_right`.
 * @param partnerIdentifierForCustomer System-facing identifier for the Order. Always shown to the crew and shown in CX messages and app bootstrap.
 * @param partnerIdentifierForCrew Crew-facing identifier for the order. Not displayed to the Customer in any messages or in the app. If none is provided, [partnerIdentifier] is used for display to the crew.
 * @param disableOrderFire Disables automatic order fire for the order if set to `true`.
 * @param disablePromiseTimeScheduling Disables promise time scheduling of the order if set to `true`.
 * @param orderFireMakeIntervalSeconds This value allows the order make interval when order fire is enabled to be customized through the order. This value overrides the default site level configuration.
 * @param loyaltyProvider Provider of loyalty opportunity that will be applied to the order. Example: `spendgo`, `paytronix`.
 * @param loyaltyIdentifier Associated loyalty identifier for loyalty integrations with third party providers.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class CreateOrderInfo(
    var siteID: Int = 0,
    var partnerIdentifier: String = "",
    var name: String = "",
    var carType: String? = null,
    var carColor: String? = null,
    var licensePlate: String? = null,
    var phone: String? = null,
    var pushToken: String? = null,
    var pickupWindow: PickupWindow? = null,
    var state: String? = null,
    var pickupType: String? = null,
    var spotIdentifier: String? = null,
    var handoffVehicleLocation: String? = null,
    var partnerIdentifierForCustomer: String? = null,
    var partnerIdentifierForCrew: String? = null,
    var disableOrderFire: Boolean? = null,
    var disablePromiseTimeScheduling: Boolean? = null,
    var orderFireMakeIntervalSeconds: Int? = null,
    var loyaltyProvider: String? = null,
    var loyaltyIdentifier: String? = null
)
