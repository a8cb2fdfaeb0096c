package com.bellavia

/**
 * Every field is nullable, so any subset of device details can be missing.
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
