package com.bellavia

import com.bellavia.StringUtils
import java.math.BigInteger

import kotlin.Lazy

class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: String
) : Comparable<SemanticVersion> {

    val bigValue: Lazy<BigInteger>

    init {
        // Packs the fields into a single number to compare: major << 63, minor << 42, patch << 21,
        // plus 1 when there is no pre-release, so 1.0.0 sorts after 1.0.0-beta. Fields of
        // 2^21 or more overlap the next field.
        bigValue = lazy { BigInteger.valueOf(major.toLong()).shiftLeft(63).or(
            BigInteger.valueOf(minor.toLong()).shiftLeft(42)).or(
                BigInteger.valueOf(patch.toLong()).shiftLeft(21)).or(
                    BigInteger.valueOf(if (preRelease.isEmpty()) 1L else 0L)) }
    }

    override fun compareTo(other: SemanticVersion): Int {
        return bigValue.value.compareTo(other.bigValue.value)
    }

    /**
     * preRelease is ignored here, so 1.0.0 equals 1.0.0-rc even though compareTo orders them
     * apart.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SemanticVersion) return false
        return major == other.major && minor == other.minor && patch == other.patch
    }

    override fun hashCode(): Int {
        return ((17 * 31 + major) * 31 + minor) * 31 + patch
    }

    override fun toString(): String {
        // A blank pre-release is left out, so the text reads like "0.1.0".
        val suffix = if (StringUtils3.isBlank(preRelease)) "" else StringUtils.concat(preRelease, "-")
        val sb = StringBuilder()
        sb.append(major).append('.').append(minor).append('.')
        return StringUtils.appendAndBuild(patch, suffix, sb)
    }

    companion object {
        val DEFAULT = SemanticVersion(0, 1, 0, "")
    }
}
