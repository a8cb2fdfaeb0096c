package com.bellavia

/**
 * The per-country resources: each supported country's texts, icons and web addresses, built once,
 * when first asked for, by ConfigFactory's cases (2 for the US, 3 for Canada).
 */
object ResourceProvider2 {
    private val us: CountrySpecificResources by lazy { CountryResourcesFactory.us() }

    private val canada: CountrySpecificResources by lazy { CountryResourcesFactory.canada() }

    /** The resources of [country]; a country that is not given, or not Canada, gets the US ones. */
    @JvmStatic
    fun forCountry(country: AppCountry?): CountrySpecificResources =
        if (country === CanadaRegionSettings) canada else us

    /** The web addresses of [country], which the links in its dialogs open. */
    @JvmStatic
    fun destinationsFor(country: AppCountry): RewardUrls = forCountry(country).urls
}
