@file:JvmName("PhoneUtils")

package com.bellavia

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.regex.Pattern

val zipCodeRegex = Regex("[0-9]{5}")

val postalCodeRegex = Regex("^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$")

val nameRegex = Regex("[A-Za-z '-]+")

val emailPattern: Pattern =
    Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9\\-]{1,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+")

/**
 * This is a lazy sequence, so normalizeIsoDate stops parsing at the first format that succeeds.
 * List more specific formats with that in mind.
 */
val dateFormats = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss").asSequence()

/** The date in the device's zone, written in outputFormat (a DateTimeFormatter pattern). */
private fun formatDate(date: Date, outputFormat: String, locale: Locale = Locale.getDefault()): String =
    DateTimeFormatter.ofPattern(outputFormat, locale).format(date.toInstant().atZone(ZoneId.systemDefault()))

fun String.toViewIntent(): Intent = Intent("android.intent.action.VIEW", Uri.parse(this))

/** Strip out spaces in dates and reformat them to "yyyy-MM-dd". */
fun String?.toIsoDate(format: String): String {
    // Stays empty when the input is null, blank or unparseable, so callers get "" rather than
    // null.
    var formattedDate = ""
    (this ?: "").replace(" ", "").let {
        // Spaces are removed first, so "2022 - 09 - 07" with format "yyyy-MM-dd" parses.
        if (it.isNotEmpty()) it.parseDate(format, false) else null
    }?.also {
        formattedDate = formatDate(it, "yyyy-MM-dd")
    }
    return formattedDate
}

/** Returns the first result of converting the date with each of [dateFormats], or an empty string. */
fun String?.normalizeIsoDate(): String = this?.let {
    dateFormats
        .map { format -> it.reformatDate(format, "yyyy-MM-dd'T'HH:mm:ss", outputLocale = Locale.US) }
        .filter { result -> result != null }
        .firstOrNull()
} ?: ""

/** Reformats an ISO dateTime ("2022-09-07T01:04:11") into 12 hour format "01:04". */
fun String?.formatShortTime(): String = this?.let {
    it.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "hh:mm", outputLocale = Locale.US)
} ?: ""

/** Reformats an ISO dateTime ("2022-09-07T01:04:11") to 12 hour time with am/pm postfix ("01:04 AM"). */
fun String?.formatTimeWithAmPm(): String = this?.let {
    it.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "hh:mm a", outputLocale = Locale.US)
} ?: ""

/** Reformats an ISO dateTime ("2022-09-07T01:04:11") to just the am/pm marker ("AM"). */
fun String?.formatTimeOnly(utc: Boolean): String = this?.let {
    it.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "a", utc, Locale.US)
} ?: ""

/** Parses an ISO dateTime ("2022-09-07T01:04:11") and returns the number of minutes until then. */
fun String.minutesUntil(): Int = (parseDate("yyyy-MM-dd'T'HH:mm:ss", false)?.run {
    (time - Date().time) / 1000 / 60
} ?: 0L).toInt()

/** Parses [date] and returns the number of days from today until it. */
internal fun daysBetween(
    date: String? = null,
    dateFormat: String,
): Int? {
    // Round-tripping now through dateFormat drops any fields the format lacks. With a date-only
    // format, both dates start at midnight and the difference is whole days.
    val nowDate = formatDate(Date(), dateFormat).parseDate(
        dateFormat,
    )
    val startDate = date?.let {
        it.parseDate(dateFormat)
    }
    // Returns null if either side fails to parse. Two days ahead yields 2.
    val diff = if (startDate != null && nowDate != null) {
        startDate.time - nowDate.time
    } else {
        null
    }
    return diff?.let {
        TimeUnit.MILLISECONDS.toDays(it).toInt()
    }
}

/** Reformats a DateTime ("2022-09-07T01:04:11.0000000Z") to a date ("MM/dd/yyyy") */
internal fun String?.toUsDate(): String = this?.let {
    it.reformatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", "MM/dd/yyyy", outputLocale = Locale.US)
} ?: ""

fun String.formatPhoneNumber(
    locale: String? = CountryConfig.defaultCountryCode,
): String {
    // Empty input is returned as is instead of going through parsing.
    if (isEmpty()) {
        return this
    }

    val phoneUtil = PhoneNumberUtil.getInstance()
    // Unparseable numbers become "", not an exception.
    return try {
        val numberProto = phoneUtil.parse(this, locale)
        phoneUtil.format(numberProto, PhoneNumberFormat.INTERNATIONAL)
    } catch (ignored: NumberParseException) {
        ""
    }
}

fun String.isValidPhone(
    locale: String? = CountryConfig.defaultCountryCode,
): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    return try {
        val numberProto = phoneUtil.parse(this, locale)
        phoneUtil.isValidNumber(numberProto)
    } catch (ignored: NumberParseException) {
        false
    }
}

/**
 * '+' is rejected here even though emailPattern accepts it.
 */
fun String.isValidEmail() = !isBlank() && emailPattern.matcher(this).matches() && !contains('+')

fun String.isValidName() = !isBlank() && nameRegex.matches(this)

/** Validates a "MM/dd/yyyy" input against [format] */
fun isValidDate(date: String, format: String): Boolean = try {
    val regex = Regex("[0-9]{2}/[0-9]{2}/[1000-9999]{4}")
    if (regex.matches(date)) {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        // Non-lenient parsing makes out-of-range values such as month 13 throw instead of rolling
        // over.
        sdf.isLenient = false
        sdf.parse(date)
        true
    } else {
        false
    }
} catch (ex: ParseException) {
    val dateComponents = date.split("/")
    if (dateComponents.size != 3) {
        false
    } else {
        val month = dateComponents[0].toInt()
        // February 29 is accepted
        month == 2 && dateComponents[1].toInt() == 29
    }
}

fun String.isValidZipCode() = !isBlank() && zipCodeRegex.matches(this)

fun String.reformatDate(
    inputFormat: String,
    outputFormat: String,
    utc: Boolean = false,
    outputLocale: Locale = Locale.getDefault(),
): String? = this.parseDate(inputFormat, utc)?.let {
    formatDate(it, outputFormat, outputLocale)
}

/**
 * Masks every digit of a phone number except the last four, keeping dashes and dropping spaces.
 */
fun String.maskPhoneNumber(
    regionCode: String? = CountryConfig.defaultCountryCode,
): String {
    val builder = StringBuilder()
    // A four-character input is taken as the last four digits and given a fixed mask.
    if (length == 4) {
        return "***-***-$this"
    }
    if (isNotEmpty()) {
        val phoneUtil = PhoneNumberUtil.getInstance()
        // A missing or unsupported region falls back to 0, so "+0" is stripped. That usually
        // matches nothing and leaves the formatted prefix in place.
        val countryCode = phoneUtil.getCountryCodeForRegion(regionCode)
        // formatPhoneNumber parses in regionCode. If formatting fails, the
        // result is "" and the length check then returns "".
        val formatted = formatPhoneNumber(regionCode).replace("+$countryCode", "").trim()
        val maskLength = formatted.length - 4
        if (maskLength < 0) {
            return ""
        }
        val lastFour = formatted.substring(maskLength, formatted.length)
        // Only characters before the last four are masked. Dashes are kept and spaces dropped, so
        // the mask can be shorter than the input.
        for (i in 0 until maskLength) {
            builder.append(
                when (formatted[i]) {
                    '-' -> "-"
                    ' ' -> ""
                    else -> "*"
                },
            )
        }
        builder.append(lastFour)
    }
    return builder.toString()
}

internal fun String.parseDate(
    dateFormat: String,
    utc: Boolean = false,
): Date? {
    // A new formatter is built on each call because SimpleDateFormat keeps mutable state. Without
    // utc it uses the device time zone.
    val sdf = SimpleDateFormat(dateFormat, Locale.US)
    if (utc) {
        sdf.timeZone = TimeZone.getTimeZone("UTC")
    }
    return try {
        sdf.parse(this)
    } catch (ex: ParseException) {
        null
    }
}

/**
 * A string without a dash comes back whole.
 */
fun String.prefixBeforeDash() = split("-")[0]

fun String.withLeadingIcon(
    icon: Drawable?,
): CharSequence {
    if (icon == null) {
        return this
    }
    // The three leading spaces give room for the icon. The span replaces only the first one,
    // leaving two as padding.
    val spannableString = SpannableString("   $this")
    // A drawable needs bounds before it can be drawn in a span.
    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
    spannableString.setSpan(
        ImageSpan(icon),
        0,
        1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
    )
    return spannableString
}

fun String.digitsOnly(): String {
    val pattern = Regex("[^0-9]")
    return pattern.replace(this, "")
}
