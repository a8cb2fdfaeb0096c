package com.bellavia

import java.nio.charset.StandardCharsets
import java.util.Arrays

/**
 * Parses and writes unsigned and hexadecimal longs (trace and span ids). AddMethod's statics of
 * the same names delegate to these.
 */
object HexLongCodec {
    /**
     * ASCII bytes for lower-case hex digits, indexed by nibble value.
     */
    @JvmField
    val hexDigits = byteArrayOf(
        '0'.code.toByte(), '1'.code.toByte(), '2'.code.toByte(), '3'.code.toByte(), '4'.code.toByte(), '5'.code.toByte(), '6'.code.toByte(),
        '7'.code.toByte(), '8'.code.toByte(), '9'.code.toByte(), 'a'.code.toByte(), 'b'.code.toByte(), 'c'.code.toByte(), 'd'.code.toByte(), 'e'.code.toByte(), 'f'.code.toByte()
    )

    /**
     * Only builds the exception; callers throw it.
     */
    @JvmStatic
    fun unsignedOverflowException(str: CharSequence): NumberFormatException {
        return NumberFormatException("String value " + str + " exceeds range of unsigned long.")
    }

    /**
     * Parses an unsigned decimal up to 2^64-1 and returns its bit pattern, so values above
     * Long.MAX_VALUE come back negative. "18446744073709551615" returns -1;
     * "18446744073709551616" throws.
     */
    @JvmStatic
    fun parseUnsignedLong(s: String?): Long {
        if (s == null) {
            throw NumberFormatException("s can't be null")
        }
        val length = s.length
        if (length <= 0) {
            throw NumberFormatException("Empty input string")
        }
        var i = 0
        if (s[0] == '-') {
            throw NumberFormatException("Illegal leading minus sign on unsigned string " + s + ".")
        }
        // At most 18 digits is at most 999,999,999,999,999,999, which is below Long.MAX_VALUE,
        // so the signed parser is exact and rejects non-digits itself.
        if (length <= 18) {
            return java.lang.Long.parseLong(s)
        }
        // 2^64-1 has 20 digits, so anything longer overflows whatever its digits are.
        if (length > 20) {
            throw unsignedOverflowException(s)
        }
        // all digits but the last are accumulated first so that the final step can detect wrap-around
        var invalid = 0
        // Character.digit returns -1 for a non-digit. OR-ing every digit into invalid lets one
        // sign test after the loop catch any bad character.
        var prefix = 0L
        val last = length - 1
        while (i < last) {
            val digit = Character.digit(s[i], 10)
            invalid = invalid or digit
            prefix = prefix * 10L + digit
            i++
        }
        val digit = Character.digit(s[last], 10)
        if ((invalid or digit) < 0) {
            throw NumberFormatException("Illegal character in " + s)
        }
        // 1844674407370955161 is floor((2^64-1)/10). A larger prefix overflows once the last
        // digit is appended.
        if (prefix > 1844674407370955161L) {
            throw unsignedOverflowException(s)
        }
        val long = prefix * 10L
        val result = digit + long
        // With an in-range prefix, prefix*10 may already exceed the signed range and be negative.
        // Adding the digit can then wrap past 2^64 to a non-negative value. For
        // "18446744073709551616", -6 + 6 = 0 is caught here, while -6 + 5 = -1 is valid.
        if (long < 0L && result >= 0L) {
            throw unsignedOverflowException(s)
        }
        return result
    }

    /**
     * end is used as a character count from start, not as an end index; the bounds test and
     * the loop both treat it that way. At most 16 significant hex digits fit the 64 bits
     * filled four at a time. parseHexLong("ff") is 255.
     */
    @JvmStatic
    fun parseHexLongRange(sequence: CharSequence?, start: Int, end: Int, upperHex: Boolean): Long {
        if (sequence == null) {
            throw NumberFormatException("null")
        }
        if (end <= 0 || start < 0 || start + end > sequence.length) {
            throw NumberFormatException("Empty input string")
        }
        // Leading zeros do not count toward the 16-digit limit. For parseHexLong,
        // "00000000000000001" (17 characters) passes, and the zeros shift out harmlessly in
        // the loop.
        if (end > 16) {
            var startIndex = start
            while (startIndex < sequence.length && sequence[startIndex] == '0') {
                startIndex++
            }
            if (start + end - startIndex > 16) {
                throw unsignedOverflowException(sequence)
            }
        }
        var index = start
        var count = 0
        var long = 0L
        // becomes negative once an invalid (or, with upperHex, an upper-case) digit is seen
        var invalid = 0
        // The loop stops on the first bad character, because OR-ing -1 makes invalid negative. With
        // upperHex set, any upper-case letter is rejected even though Character.digit accepts
        // it.
        while (count < end && invalid >= 0) {
            val c = sequence[index]
            val digit = Character.digit(c, 16)
            if (upperHex && Character.isUpperCase(c)) {
                invalid = -1
            }
            invalid = invalid or digit
            long = (long shl 4) or digit.toLong()
            count++
            index++
        }
        if (invalid < 0) {
            throw NumberFormatException("Illegal character in " + sequence.subSequence(index, start + end))
        }
        return long
    }

    @JvmStatic
    fun parseHexLong(str: String?): Long {
        return parseHexLongRange(str, 0, if (str != null) str.length else 0, false)
    }

    @JvmStatic
    fun longToHex(width: Int, value: Long): String {
        // The width is snapped to 16 or 32 characters, so callers get either a bare 64-bit
        // value or one left-padded to 32.
        val size = when {
            width > 16 -> 32
            width < 16 -> 16
            else -> width
        }
        val bytes = ByteArray(size)
        writeHexLong(value, bytes, 0, size)
        return String(bytes, StandardCharsets.US_ASCII)
    }

    /**
     * Writes number as lower-case hex into a field of width characters starting at offset, with digits
     * right-aligned and the rest padded with '0' (ASCII 48). Assumes width >= 16. With number = 0xff
     * and width = 16, leading zero nibbles = 14, the fill covers [0,14), and "ff" lands at 14 and
     * 15.
     */
    @JvmStatic
    fun writeHexLong(number: Long, buffer: ByteArray, offset: Int, width: Int) {
        var value = number
        // number of leading zero nibbles
        val numberOfLeadingZeros = java.lang.Long.numberOfLeadingZeros(value) ushr 2
        // Zero-fills only the part that will not hold significant digits; the loop writes the
        // rest from the right end.
        Arrays.fill(buffer, offset, width - 16 + offset + numberOfLeadingZeros, 48.toByte())
        // For number = 0 the loop runs zero times and the fill has already covered all 16
        // positions.
        for (step in 0 until 16 - numberOfLeadingZeros) {
            buffer[offset + width - 1 - step] = hexDigits[(value and 15L).toInt()]
            value = value ushr 4
        }
    }
}
