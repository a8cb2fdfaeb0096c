package com.bellavia

/**
 * The countries the app takes orders in (each an [AppCountry] object): the US, which is the
 * default, and Canada; and the country of a two-letter country code.
 */
object AddressFormatter {
    @JvmField
    val DEFAULT_COUNTRY: AppCountry = PickupType

    @JvmStatic
    val defaultCountry: AppCountry
        get() = DEFAULT_COUNTRY

    @JvmStatic
    val supportedCountries: List<AppCountry>
        get() = listOf(PickupType, CanadaRegionSettings)

    @JvmStatic
    val allCountries: List<AppCountry>
        get() = supportedCountries

    /** The supported country with this code (case ignored), or null. */
    @JvmStatic
    fun fromCountryCode(code: String?): AppCountry? =
        supportedCountries.firstOrNull { it.countryCode.equals(code, ignoreCase = true) }

    /** The supported country with this code; an unknown or missing code gives the default. */
    @JvmStatic
    fun countryForCode(code: String?): AppCountry = fromCountryCode(code) ?: DEFAULT_COUNTRY
}
