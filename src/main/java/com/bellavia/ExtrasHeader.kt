/*
 * Pairs an icon resource id with a header background resource id that may be null.
 */
package com.bellavia

data class ExtrasHeader(
    val iconResId: Int,
    val headerBackgroundResId: Int?
)
