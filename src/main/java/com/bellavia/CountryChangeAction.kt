package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

import com.bellavia.data.model.Fulfilment

/**
 * Works out the profile country and the fulfilment restaurant's country, and reports whether the
 * two differ.
 */
internal suspend fun FindAppContextHolder.countryChange(
        countryState: UiItem,
        fulfilmentState: UiItem
    ): LicenseString {
        val profileCountry = ResponseUtils.valueOrDefault(countryState, CountryConstants.defaultCountry)
        val fulfilment =
            ResponseUtils.dataOrNull(fulfilmentState) as Fulfilment?
        val fulfilmentCountry = if (fulfilment != null) {
            // Only the first restaurant address counts; with no address, or an unknown code, the
            // profile country is used.
            val code = RootState.firstOrNull(fulfilment.restaurant.addresses)?.countryCode
            if (code != null) CountryConstants.fromCode(code) ?: profileCountry else profileCountry
        } else profileCountry

        onFindResult.track(AnalyticsEvent(mapOf("profileCountry" to profileCountry.code), emptyList()))

        // Countries are compared by code, so two country objects with the same code count as the
        // same country.
        return ResponseUtils.success(
            ComputedAppContext(profileCountry, fulfilmentCountry, profileCountry.code != fulfilmentCountry.code)
        )
    }
