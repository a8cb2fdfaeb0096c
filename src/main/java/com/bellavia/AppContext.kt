package com.bellavia

/**
 * The countries the app works in: the profile's home country, the country of the restaurant the
 * current order goes to, and whether the two differ (a border shopper). ComputedAppContext holds
 * the values worked out from the profile and the fulfilment.
 */
abstract class AppContext {
    abstract val baseCountry: AppCountry

    abstract val currentRestaurantCountry: AppCountry

    abstract val isBorderShopper: Boolean

    fun getFeatures(): AppFeatures = AppFeatures(this)
}
