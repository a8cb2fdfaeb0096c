package com.bellavia

/**
 * Event named "accountCountry" carrying the account's country.
 */
class AccountCountryEvent(
    val value: String,
) : BaseEvent("accountCountry")
