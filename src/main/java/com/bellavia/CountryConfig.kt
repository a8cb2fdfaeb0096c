package com.bellavia

import java.util.Locale

/**
 * The country the app falls back to when none is chosen. Its ISO code is the default region for
 * phone numbers and the default currency country of a wallet card.
 */
object CountryConfig {
    val defaultCountryCode: String = Locale.US.country
}
