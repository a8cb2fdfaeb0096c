/*
 * Maps each credit card brand to its descriptor strings; only AMEX has more than one spelling.
 */
package com.bellavia.domain.enums

import androidx.annotation.Keep

@Keep
enum class CreditCardType(val descriptors: List<String>) {
    VISA(descriptors = listOf("Visa")),
    AMEX(descriptors = listOf(*arrayOf("American Express", "american-express", "AMEX"))),
    MASTER(descriptors = listOf("Mastercard")),
    DISCOVER(descriptors = listOf("Discover"))
}
