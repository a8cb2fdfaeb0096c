/*
 * Enumerates the three sizes a button can take: small, medium and large.
 */
package com.bellavia

enum class ButtonSize {
    SMALL,
    MEDIUM,
    LARGE,
}
