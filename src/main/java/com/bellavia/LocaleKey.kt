/*
 * Map key that compares locales by language tag, so Locale objects with the same tag are equal and
 * hash alike.
 */
package com.bellavia

import java.util.Locale

class LocaleKey(val locale: Locale) {
    override operator fun equals(other: Any?): Boolean = when {
        other == null -> false
        other !is LocaleKey -> false
        this === other -> true
        else -> locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode() = locale.toLanguageTag().hashCode()

    override fun toString() = locale.toLanguageTag()
}
