/*
 * Holds one telemetry record with optional device and OS details, a message and a map of extra
 * properties, and gives it value equality and hashing over all four fields.
 */
package com.bellavia

import com.bellavia.OsInfo6

import java.util.LinkedHashMap

class Telemetry(
    @JvmField val device: DeviceInfo?,
    @JvmField val os: OsInfo6?,
    @JvmField val message: String,
    @JvmField val extensions: LinkedHashMap<String, Any?>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Telemetry) {
            return false
        }
        // The map is compared by content, so two records holding the same entries in a different
        // insertion order are still equal.
        return device == other.device && os == other.os && message == other.message && extensions == other.extensions
    }

    override fun hashCode(): Int {
        val deviceHash = device?.hashCode() ?: 0
        val osHash = os?.hashCode() ?: 0
        // For example, with device and os both null this is ((0*31 + 0)*31 +
        // message.hashCode())*31 plus the map's hash.
        return ((deviceHash * 31 + osHash) * 31 + message.hashCode()) * 31 + extensions.hashCode()
    }

    override fun toString(): String {
        // The map is printed under the label additionalProperties rather than extensions.
        return "Telemetry(device=" + device + ", os=" + os + ", message=" + message + ", additionalProperties=" + extensions + ")"
    }

    companion object {
        @JvmField
        val PROPERTY_NAMES = arrayOf("device", "os", "type", "status", "message")
    }
}
