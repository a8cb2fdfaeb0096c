package com.bellavia

/** A view's visibility as resolved by ViewVisibilityKt: one value per View constant. */
enum class ViewVisibility {
    VISIBLE,
    INVISIBLE,
    GONE
}
