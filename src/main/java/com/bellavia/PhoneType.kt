package com.bellavia

/**
 * The public phone type a restaurant search embeds ([getInfo] is the value the
 * backend reads; the legacy search criteria send the same).
 */
enum class PhoneType(private val info: String) {
    MAIN_PHONE("MAIN PHONE");

    fun getInfo(): String = info
}
