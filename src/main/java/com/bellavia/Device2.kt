/*
 * Holds device facts in nullable fields; only type, name, model, brand and architecture must be
 * passed, and every other field defaults to null.
 */
package com.bellavia

data class Device2(
    val type: DeviceType?,
    val name: String?,
    val model: String?,
    val brand: String?,
    val architecture: String?,
    val locale: String? = null,
    val locales: List<String>? = null,
    val timeZone: String? = null,
    val batteryLevel: Number? = null,
    val powerSavingMode: Boolean? = null,
    val brightnessLevel: Number? = null
) {
    /**
     * Replaces the generated toString, labelling the output Device rather than Device2 and
     * printing every field in declaration order, with null fields printed as the text null.
     */
    override fun toString(): String = buildString {
        append("Device(")
        append("type=")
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
        append(')')
    }
}
