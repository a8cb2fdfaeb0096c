package com.bellavia

data class DeviceInfo(
    val architecture: String?,
    val brand: String?,
    val model: String?
) {
    /**
     * Prints as Device rather than DeviceInfo; nulls appear as the text null.
     * Null fields print as "null", for example Device(architecture=null, brand=x, model=y).
     */
    override fun toString(): String = "Device(architecture=$architecture, brand=$brand, model=$model)"
}
