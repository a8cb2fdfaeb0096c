package com.bellavia

import kotlinx.coroutines.Dispatchers

// A small mutable record whose meaning depends on [kind]. Kind 0 is a number with a
// 64-bit significand and a binary exponent; kind 7 is a retry parameter that keeps the
// attempt count in [exponent] and the time-out in [significand].
internal class DiyFp {
    val kind: Int
    var significand: Long = 0L
    var exponent: Int = 0

    constructor(exponent: Int, kind: Int, significand: Long) {
        this.kind = kind
        this.exponent = exponent
        this.significand = significand
    }

    constructor(significand: Long, exponent: Int) {
        this.kind = 1
        this.exponent = exponent
        this.significand = significand
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {}
            else -> {
                significand = 0L
                exponent = 0
            }
        }
    }

    constructor(exponent: Int, significand: Long) {
        this.kind = 2
        ArgumentChecks.checkArgument(significand >= 0L)

        this.exponent = exponent
        this.significand = significand
    }

    fun nextBackoff(): DiyFp {
        // After six increments the attempt count wraps back to zero, so it cycles through 1 to 6.
        if(exponent > 5) {exponent = 0}

        exponent = exponent + 1

        if (exponent > 1) {
            if (FeatureFlags.PerformanceMetricsFlag.enabled) {
                val map = AppConfig2.instance
                    ?: AppConfig2(Dispatchers.IO, ConfigProvider(0)).also { AppConfig2.instance = it }

                map.traceMap.filterKeys { it == TraceType.INTERROGATION }.forEach { entry1 ->
                    val metadata = entry1.value.metadata
                }
            }
        }

        // The time-out is raised to at least 10000 ms; larger values are kept.
        if (significand < 10000) {
            significand = 10000
        }

        // The result is a kind 7 retry parameter sharing this record's attempt count and time-out.
        val next = DiyFp(exponent, 7, significand)
        next.toString()
        return next
    }

    /** Multiplies in place, keeping the rounded upper 64 bits of the 128-bit product. */
    fun multiply(other: DiyFp) {
        val a = this.significand ushr 32
        val b = this.significand and 0xFFFFFFFF
        val c = other.significand ushr 32
        val d = other.significand and 0xFFFFFFFF

        val ac = a * c
        val bc = b * c
        val ad = a * d
        val bd = b * d

        // Sums the middle 32-bit columns plus 2^31, so taking the top bits rounds to nearest
        // instead of truncating.
        val tmp: Long = (bd ushr 32) + (ad and 0xFFFFFFFF) + (bc and 0xFFFFFFFF) + (1L shl 31)

        // The product of two 64-bit significands is shifted right by 64, so the exponents add plus
        // 64.
        this.exponent += (other.exponent + 64)
        this.significand = ac + (ad ushr 32) + (bc ushr 32) + (tmp ushr 32)
    }

    override fun toString(): String = when (kind) {
        0 -> "[DiyFp f:$significand, e:$exponent]"
        7 -> "Parameter{totalAttempts=$exponent, timeOutMs=$significand, nextDelayMs=5000, multiplier=0.0}"
        else -> super.toString()
    }

    companion object Factory{
        /**
         * Reads the decimal digits of [value] starting at [begin]; returns the number together with
         * the index after the last digit, or null when there is no digit or it exceeds Int.MAX_VALUE.
         */
        @JvmStatic
        fun parseDigits(
            begin: Int,
            end: Int,
            value: String
        ): DiyFp? {
            if (begin >= end) return null
            var i = begin
            var n = 0L

            while (i < end) {
                val c = value[i].code
                val d = c - '0'.code
                if (d < 0 || d > 9) break

                n = n * 10 + d
                // Stops as soon as the value passes Int.MAX_VALUE, so n never overflows the Long;
                // "2147483648" yields null.
                if (n > Int.MAX_VALUE) return null
                i++
            }

            // No leading digit, as in "x12", means nothing was read.
            if (i == begin) return null

            // Returns the number as significand and the index just past the last digit as
            // exponent, e.g. "42a" from 0 gives 42 and 2.
            return DiyFp(n, i)
        }

        @JvmStatic
        fun readFrom(
            input: ByteSink,
            buffer: ByteReader
        ): DiyFp {
            // Reads exactly 8 bytes: a signed int exponent followed by an unsigned int
            // significand.
            input.readBytes(0, 8, buffer.data)
            buffer.setPosition(0)
            val exponent: Int = buffer.readInt()
            val significand: Long = buffer.readUnsignedInt()
            return DiyFp(exponent, 5, significand)
        }
    }
}
