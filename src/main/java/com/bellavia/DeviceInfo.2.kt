package com.bellavia

data class DeviceInfo(
    val architecture: String?,
    val brand: String?,
    val model: String?
) {
    /**
     * Null fields print as "null", for example Device(architecture=null, brand=x, model=y).
     */
    override fun toString(): String = buildString {
        append("Device(architecture=")
        append(architecture)
        append(", brand=")
        append(brand)
        append(", model=")
        append(model)
        append(")")
    }
}
