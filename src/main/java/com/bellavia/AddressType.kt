package com.bellavia

/**
 * The address type a restaurant search embeds ([getInfo] is the value the
 * backend reads; the legacy search criteria send the same).
 */
enum class AddressType(private val info: String) {
    MAIN("MAIN");

    fun getInfo(): String = info
}
