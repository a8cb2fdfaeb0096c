package com.bellavia

/**
 * The features of the app context, as the scan button reads them: the member card (scanned to earn
 * points) is enabled unless the order's restaurant is outside the profile's country (a border
 * shopper earns no points there).
 */
class AppFeatures(@JvmField val context: AppContext) {
    fun isMemberCardEnabled(): Boolean = !context.isBorderShopper

    /** The accessible (ADA) pickup shelf: a US feature, so on where the current restaurant is not in Canada. */
    fun isAdaFeatureEnabled(): Boolean = context.currentRestaurantCountry !== CanadaRegionSettings
}
