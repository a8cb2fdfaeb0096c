package com.bellavia

/**
 * The campus hub's localized content source: content is requested for the customer's home
 * country (its country code).
 */
class AppContextContentSource(
    val appContext: AppContext,
) : LocalizedContentSource {
    override fun region(): String = appContext.baseCountry.countryCode
}
