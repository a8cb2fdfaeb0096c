package com.bellavia

/**
 * The restaurant status a restaurant search asks for ([getInfo] is the value the
 * backend reads; the legacy search criteria send the same).
 */
enum class RestaurantStatus(private val info: String) {
    OPEN("OPEN");

    fun getInfo(): String = info
}
