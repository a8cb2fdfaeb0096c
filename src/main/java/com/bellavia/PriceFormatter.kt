package com.bellavia

import java.text.NumberFormat
import java.util.Currency

/**
 * Formats a price as money in a country's locale and currency (CheckoutState2's total label).
 */
object PriceFormatter {

    // A missing country (no restaurant yet) formats as US dollars, as MealTextFormatter does.
    @JvmStatic
    fun format(amount: Double?, country: AppCountry?): String {
        val country = country ?: PickupType
        val format = NumberFormat.getCurrencyInstance(country.locale)
        format.currency = Currency.getInstance(country.currencyCode)
        return format.format(orZero(amount))
    }

    /** A missing amount counts as zero (OrderStatusFragmentBinding's discount). */
    @JvmStatic
    fun orZero(amount: Double?): Double = amount ?: 0.0
}
