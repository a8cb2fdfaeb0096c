package com.bellavia

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

// The number formats NumberFormatUtils creates lazily; ConfigFactory (cases 26 to 29) and
// ObjectFactory (case 0) call them as well.

/**
 * ConfigFactory cases 26 to 29: a currency formatter; ids 26 and 28 give US dollars, 27 Canadian
 * dollars in US conventions, and 29 (and any other id) the Canadian locale's own.
 */
class FormatFactory(@JvmField val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            26 -> {
                // Each call creates a new NumberFormat; instances are not thread-safe, so sharing
                // one across threads needs external synchronization.
                return NumberFormat.getCurrencyInstance(Locale.US)
            }
            27 -> {
                val currencyInstance = NumberFormat.getCurrencyInstance(Locale.US)
                // Formats Canadian dollars using US locale conventions for symbols and separators,
                // so the symbol shown differs from what Locale.CANADA alone would give. For
                // example, 5 formats with a CA-prefixed dollar sign rather than a bare one.
                currencyInstance.currency = Currency.getInstance(Locale.CANADA)
                return currencyInstance
            }
            28 -> {
                // Identical to case 26; both ids yield an independent US-dollar formatter.
                return NumberFormat.getCurrencyInstance(Locale.US)
            }
            else -> {
                // Reached for id 29 and for any unlisted id, always giving a formatter with
                // Canadian locale and currency.
                return NumberFormat.getCurrencyInstance(Locale.CANADA)
            }
        }
    }
}

/**
 * ObjectFactory case 0: a two-decimal format. Locale.US symbols keep '.' as the decimal separator
 * on every device, so 3.5 formats as "3.50".
 */
class DecimalFormatFactory(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    }
}
