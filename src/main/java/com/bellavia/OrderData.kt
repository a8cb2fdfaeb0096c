/*
 * Holds an order id and a name; toString labels them Data, not OrderData.
 */
package com.bellavia

data class OrderData(
    val orderId: String,
    val name: String,
) {
    override fun toString(): String = "Data(orderId=$orderId, name=$name)"
}
