/*
 * Pairs an optional label with an optional action function.
 */
package com.bellavia

data class AccessibilityAction<T : Function<Boolean>>(
    val label: String?,
    val action: T?
)
