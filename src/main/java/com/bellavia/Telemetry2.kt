/*
 * Telemetry record with device, OS, message and error fields plus a map of extra properties.
 * KNOWN_KEYS holds six key names, and toString labels the record as Telemetry.
 */
package com.bellavia

import java.util.LinkedHashMap

data class Telemetry2(
    val device: DeviceInfo4?,
    val os: OsInfo3?,
    val message: String,
    val error: TelemetryError?,
    val additionalProperties: LinkedHashMap<String, Any?>
) {
    override fun toString(): String {
        return "Telemetry(device=$device, os=$os, message=$message, error=$error, additionalProperties=$additionalProperties)"
    }

    companion object {
    
		val KNOWN_KEYS = arrayOf("device", "os", "type", "status", "message", "error")
    }

}
