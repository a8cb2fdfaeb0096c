package com.bellavia

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import com.bellavia.AppCountry
import com.bellavia.CanadaRegionSettings
import com.bellavia.PickupType

object NumberFormatUtils {
    @JvmField
    val numberFormat: Lazy<*> = lazy(FormatFactory(26))

    @JvmField
    val compactNumberFormat: Lazy<*> = lazy(FormatFactory(27))

    @JvmField
    val fixedNumberFormat: Lazy<*> = lazy(FormatFactory(28))

    @JvmField
    val fixedPlainNumberFormat: Lazy<*> = lazy(FormatFactory(29))

    @JvmField
    val twoDecimalFormat: Lazy<*> = lazy(DecimalFormatFactory(0))

    // Every non-zero amount gets a leading minus sign.
    @JvmStatic
    fun formatSigned(value: Double, country: AppCountry): String {
        var formatted = formatNumber(value, country)
        // Zero is left unsigned, and because -0.0 compares equal to 0.0 here, negative zero skips
        // the prefix too.
        if (value != 0.0) {
            formatted = "-$formatted"
        }
        return formatted
    }

    @JvmStatic
    fun formatNumber(value: Double?, country: AppCountry?): String {
        // A null value returns the empty string, and so does a formatter that returns null.
        if (value != null) {
            val format = when (country) {
                CanadaRegionSettings -> compactNumberFormat.value as NumberFormat
                PickupType -> numberFormat.value as NumberFormat
                else -> numberFormat.value as NumberFormat
            }
            val formatted: String? = format.format(value)
            if (formatted != null) {
                return formatted
            }
        }
        return ""
    }

    @JvmStatic
    fun formatFixedTwoDecimals(value: Double, country: AppCountry): String {
        val format = when (country) {
            CanadaRegionSettings -> fixedPlainNumberFormat.value as NumberFormat
            PickupType -> fixedNumberFormat.value as NumberFormat
            else -> fixedNumberFormat.value as NumberFormat
        }
        // Setting both bounds to 2 forces exactly two decimals, so 3.5 is written with a trailing
        // zero as 3.50. The change is made on the shared instance and stays in effect for later
        // calls.
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2
        val formatted: String? = format.format(value)
        return formatted ?: ""
    }

    @JvmStatic
    fun unwrapOrZero(value: Double?): Double {
        if (value != null) {
            return value
        }
        return 0.0
    }

    @JvmStatic
    fun formatTwoDecimals(value: Double): String {
        return (twoDecimalFormat.value as DecimalFormat)
            .format(String.format(Locale.US, "%.2f", value).toDouble())
    }
}
