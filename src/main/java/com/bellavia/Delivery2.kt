/*
 * Wraps a DeliveryStatus as a ChoiceBase variant, printed as Delivery(value=...).
 */
package com.bellavia

data class Delivery2(
    val value: DeliveryStatus
) : ChoiceBase() {
    override fun toString(): String = "Delivery(value=$value)"
}
