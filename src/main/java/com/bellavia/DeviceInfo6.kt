package com.bellavia

/**
 * Every field is nullable, so any subset of device details can be missing.
 *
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
public data class DeviceInfo6(
    @JvmField public val type: DeviceType?,
    @JvmField public val name: String?,
    @JvmField public val model: String?,
    @JvmField public val brand: String?,
    @JvmField public val architecture: String?,
    @JvmField public val locale: String?,
    @JvmField public val locales: List<String>?,
    @JvmField public val timeZone: String?,
    @JvmField public val batteryLevel: Number?,
    @JvmField public val powerSavingMode: Boolean?,
    @JvmField public val brightnessLevel: Number?
) {
    /**
     * Prints "Device" rather than the class name, with null fields shown as "null". For example:
     * "Device(type=null, name=null, …, brightnessLevel=0.5)".
     */
    override fun toString(): String {
        return buildString {
            append("Device")
            append("(type=")
            append(type)
            append(", name=")
            append(name)
            append(", model=")
            append(model)
            append(", brand=")
            append(brand)
            append(", architecture=")
            append(architecture)
            append(", locale=")
            append(locale)
            append(", locales=")
            append(locales)
            append(", timeZone=")
            append(timeZone)
            append(", batteryLevel=")
            append(batteryLevel)
            append(", powerSavingMode=")
            append(powerSavingMode)
            append(", brightnessLevel=")
            append(brightnessLevel)
            append(")")
        }
    }
}
