package com.bellavia

import java.text.NumberFormat
import java.util.Currency

/**
 * Formats a price as money in a country's locale and currency (CheckoutState2's total label).
 */
object PriceFormatter {

    @JvmStatic
    fun format(amount: Double?, country: AppCountry): String {
        val format = NumberFormat.getCurrencyInstance(country.locale)
        format.currency = Currency.getInstance(country.currencyCode)
        return format.format(amount)
    }
}
