/*
 * Holds a log event's message and its extra properties, with value equality over both fields, so
 * two metrics with the same message and equal maps compare and hash alike.
 */
package com.bellavia

public class Metric constructor(
    override val message: String,
    override val additionalProperties: LinkedHashMap<String, Any?>
) : LogEvent3() {
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is Metric && message == other.message
                && additionalProperties == other.additionalProperties) {
                true
            } else {
                false
            }
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = message.hashCode()
        // Combines both fields as 31 times the message hash plus the map hash, the same fields
        // that equals compares.
        result = result * prime + additionalProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "Metric(message=$message, additionalProperties=$additionalProperties)"
    }
}
