/*
 * Wraps a gift card's current balance in one immutable Double property.
 */
package com.bellavia.ordering.model.payment

class GiftCardBalance(
    val currentBalance: Double
)
