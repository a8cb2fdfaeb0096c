package com.bellavia

/**
 * Base of the store-locator analytics events, each named "StoreLocator.<what happened>"; the tracker
 * reports them as storeLocator actions.
 */
open class LocationEvent(name: String) : AnalyticsEvent2(name)

/** A delivery address was submitted. */
object DeliveryAddressSubmittedEvent : LocationEvent("StoreLocator.DeliveryAddressSubmitted") {
    override fun toString(): String = "DeliveryAddressSubmitted"
}

/** A delivery address was looked up. */
object DeliveryAddressLookupEvent : LocationEvent("StoreLocator.DeliveryAddressLookup") {
    override fun toString(): String = "DeliveryAddressLookup"
}

/** A pickup location was chosen. */
object PickupLocationEvent : LocationEvent("StoreLocator.PickupLocation") {
    override fun toString(): String = "PickupLocation"
}

/** A restaurant was made a favorite. */
object RestaurantFavoritedEvent : LocationEvent("StoreLocator.RestaurantFavorited") {
    override fun toString(): String = "RestaurantFavorited"
}
