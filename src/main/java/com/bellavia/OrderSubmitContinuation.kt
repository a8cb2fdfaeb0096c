/*
 * Calls the cart's process with null and returns whatever it yields.
 */
package com.bellavia

class OrderSubmitContinuation(private val cart: CartRepository) {
    suspend fun resume(): Any? {
        return cart.process(null)
    }
}
