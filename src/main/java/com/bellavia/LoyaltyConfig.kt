package com.bellavia

import java.util.Locale

/**
 * Where the loyalty provider of each country is kept ("loyalty_provider_us", "loyalty_provider_ca"
 * in [preferences]) and the locale that picks one of them: the current restaurant country's.
 */
class LoyaltyConfig(val preferences: PreferencesStore, val appContext: AppContext) {
    fun locale(): Locale = appContext.currentRestaurantCountry.toLocale()
}
