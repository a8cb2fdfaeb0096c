/*
 * An immutable record of an interaction: its duration, an optional timestamp and an optional
 * target selector. Equality and hashing cover all three, and toString labels it Inp.
 */
package com.bellavia

class InteractionMetric(
    val duration: Long,
    val timestamp: Long?,
    val targetSelector: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionMetric) return false
        if (this.duration != other.duration) return false
        if (this.timestamp != other.timestamp) return false
        if (this.targetSelector != other.targetSelector) return false
        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        // A null timestamp or selector contributes 0. Two instances with the same duration and
        // both fields null are equal and hash alike.
        result = result * 31 + (timestamp?.hashCode() ?: 0)
        result = result * 31 + (targetSelector?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Inp(duration=" + duration + ", timestamp=" + timestamp + ", targetSelector=" + targetSelector + ")"
    }
}
