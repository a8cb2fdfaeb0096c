package com.bellavia

import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * String helpers: "OBF:" decoding, grouping in blocks of four, timestamp age checks,
 * separator normalisation and truncation of long digit runs.
 */
@Suppress("unused")
object InputSanitizer {
    /**
     * Decode an "OBF:" prefixed payload back to its clear-text form.
     * Input without the OBF marker is returned unchanged.
     */
    @JvmStatic
    fun decodeObfuscated(raw: String): String {
        if (!raw.startsWith("OBF:")) return raw
        val data = raw.substring(4)
        // Every group is at least 4 characters, so length / 2 bytes is always enough; i counts the
        // bytes actually filled.
        val bytes = ByteArray(data.length / 2)
        var i = 0
        var position = 0
        while (position < data.length) {
            if (data[position] == 'U') {
                val utfValue = Integer.parseInt(data.substring(position + 1, position + 5), 36)
                bytes[i++] = ((utfValue shr 8) and 0xFF).toByte()
                position += 5
            } else {
                val shortValue = Integer.parseInt(data.substring(position, position + 4), 36)
                val ix = shortValue / 256
                val iy = shortValue % 256
                val base = ix + iy - 254
                bytes[i++] = (base / 2).toByte()
                position += 4
            }
        }
        // Only the first i bytes are decoded, so unused buffer space never reaches the string.
        return String(bytes, 0, i, StandardCharsets.UTF_8)
    }

    /**
     * Insert a space every 4 characters. Only applied when the string length is a
     * positive multiple of 4 (so partial blocks are left unchanged).
     */
    @JvmStatic
    fun chunkByFour(s: String): String {
        if (s.isEmpty() || s.length % 4 != 0) return s
        // The lookahead skips the final block, so "12345678" becomes "1234 5678" with no trailing
        // space.
        return s.replace("....(?!$)".toRegex()) { "${it.value} " }
    }

    /**
     * True when [date] (parsed as `yyyy-MM-dd'T'HH:mm:ss`) is more than 3 hours old.
     * @throws ParseException if [date] doesn't match the expected format.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun isOlderThanThreeHours(date: String): Boolean {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; it parses in the
        // JVM default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val parsed = formatter.parse(date)
        val now = Date()
        // The limit is 10,800,000 ms; a timestamp in the future gives a negative difference and
        // returns false.
        return now.time - requireNotNull(parsed).time > 3L * 60 * 60 * 1000
    }

    /** Trim, split on whitespace/dash runs, transform each part and join the parts with a dash. */
    @JvmStatic
    fun formatWithDashes(s: String): String {
        // Empty or blank input splits into a single empty part.
        return s.trim().split(SEPARATOR_REGEX).joinToString("-", transform = WordTransformLambda(10))
    }

    /** Trim, split on whitespace/dash runs, transform each part and join the parts with an underscore. */
    @JvmStatic
    fun formatWithUnderscores(s: String): String {
        return s.trim().split(SEPARATOR_REGEX).joinToString("_", transform = WordTransformLambda(10))
    }

    /**
     * If [input] contains a run of 13+ spaced digits, keep the run up to its first 12 digits
     * (with the spacing between them) and drop the rest of the run.
     */
    @JvmStatic
    fun stripExcessDigits(input: String): String {
        // Each group needs at least one digit, so a match always holds at least 13 digits and the
        // loop always reaches the drop point.
        val match = "(\\d+\\s*){13,}".toRegex().find(input) ?: return input
        val out = StringBuilder()
        val start = match.range.first
        var inMatch = true
        out.append(input.substring(0, start))
        var consumedDigits = 0
        for (i in start..match.range.last) {
            val c = input[i]
            if (inMatch) {
                if (Character.isDigit(c)) {
                    consumedDigits++
                    if (consumedDigits > 12) {
                        // the 13th digit and everything after it in the run are dropped
                        inMatch = false
                    } else {
                        out.append(c)
                    }
                } else {
                    // Spacing after the 12th digit is kept, so "1234 5678 9012 3456" becomes "1234
                    // 5678 9012 ".
                    out.append(c)
                }
            }
        }
        if (!inMatch) {
            // Append remainder after the match end.
            out.append(input.substring(match.range.last + 1))
        }
        return out.toString()
    }

    /** Text typed or pasted into a field, with the characters [sanitizePattern] matches (emoji and other symbols) removed. */
    @JvmStatic
    fun sanitize(text: String): String = text.replace(sanitizePattern, "")

    /** Emoji and other pictographic symbols, their joiners and variation selectors, and unassigned or private-use characters. */
    @JvmField
    val sanitizePattern = "[\\p{So}\\p{Cn}\\p{Co}\\x{200D}\\x{FE0F}]".toRegex()

    /**
     * One or more whitespace or dash characters, so "a - b" splits into two parts, not three.
     */
    @JvmField
    val SEPARATOR_REGEX = "[\\s\\-]+".toRegex()
}
