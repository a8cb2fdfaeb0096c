/*
 * Immutable value that groups a list of locales with the current locale and time zone.
 */
package com.bellavia

data class LocaleInfo(
    val locales: List<*>,
    val currentLocale: String,
    val timeZone: String
)
