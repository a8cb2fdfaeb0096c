package com.bellavia

/**
 * Represents a device.
 *
 * @property type The type of device.
 * @property name The name of the device.
 * @property model The model of the device.
 * @property brand The brand of the device.
 * @property architecture The architecture of the device.
 * @property locale The locale of the device.
 * @property locales The supported locales of the device.
 * @property timeZone The timezone of the device.
 * @property batteryLevel The battery level of the device.
 * @property powerSavingMode If power saving mode is enabled.
 * @property brightnessLevel The brightness level.
 */
public data class Device(
    val type: DeviceType?,
    val name: String?,
    val model: String?,
    val brand: String?,
    val architecture: String?,
    val locale: String?,
    val locales: List<String?>?,
    val timeZone: String?,
    val batteryLevel: Number?,
    val powerSavingMode: Boolean?,
    val brightnessLevel: Number?,
)
