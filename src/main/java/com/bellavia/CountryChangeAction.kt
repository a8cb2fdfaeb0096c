/*
 * Builds a successful AppContext from the profile country and the fulfilment restaurant's country,
 * flags whether their codes differ, and logs the profile country code to analytics.
 */
package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

import com.bellavia.data.model.Fulfilment
import com.bellavia.AddressFormatter
import com.bellavia.ApiResult

internal suspend fun FindAppContextHolder.countryChange(
        countryState: ApiResult<*>,
        fulfilmentState: ApiResult<*>
    ): ApiResult<AppContext> {
        val profileCountry = ResponseUtils.valueOrDefault<AppCountry>(countryState, AddressFormatter.defaultCountry)
        val fulfilment =
            ResponseUtils.dataOrNull(fulfilmentState) as Fulfilment?
        val fulfilmentCountry = if (fulfilment != null) {
            val code = fulfilment.restaurant.addresses.firstOrNull()?.countryCode
            // Falls back to the profile country when the first address has no code or
            // fromCountryCode returns null, so the differ flag is then false.
            if (code != null) AddressFormatter.fromCountryCode(code) ?: profileCountry else profileCountry
        } else profileCountry

        onFindResult.track(AnalyticsEvent4(mapOf("profileCountry" to profileCountry.countryCode), emptyList()))

        return ResponseUtils.success(
            ComputedAppContext(profileCountry, fulfilmentCountry, profileCountry.countryCode != fulfilmentCountry.countryCode)
        )
    }
