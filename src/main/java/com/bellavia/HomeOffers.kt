/*
 * Immutable holder for an untyped list of items, where equality compares the lists.
 */
package com.bellavia

public data class HomeOffers(
    val items: List<Any?>,
)
