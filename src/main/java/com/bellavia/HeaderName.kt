package com.bellavia

/**
 * Names of the HTTP headers read from a response; key is the header's name.
 */
enum class HeaderName(val key: String) {
    ChipotleCorrelationId("chipotle-correlationid")
}
