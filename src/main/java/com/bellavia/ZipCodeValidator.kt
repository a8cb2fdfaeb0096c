package com.bellavia

/** Checks a US ZIP code or a Canadian postal code (the retro-credit restaurant search). */
object ZipCodeValidator {
    fun isValid(zipCode: String): Boolean =
        zipCodeRegex.matches(zipCode) || postalCodeRegex.matches(zipCode)
}
