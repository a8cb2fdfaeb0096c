package com.bellavia

/**
 * How the order is fetched, as analytics reports it; [type] is the text sent.
 */
enum class RetrievalType(private val type: String) {
    NOT_CHOSEN_YET("(not-chosen-yet)"),
    PICKUP("pickup"),
    DELIVERY("delivery");

    fun getType(): String = type
}
