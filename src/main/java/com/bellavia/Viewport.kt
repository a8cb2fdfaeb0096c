package com.bellavia

/**
 * Contains the viewport width and height.
 */
internal data class Viewport(
    val width: Number,
    val height: Number
)
