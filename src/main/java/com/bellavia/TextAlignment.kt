package com.bellavia

/**
 * How a text lines up in its view: centred, or at the start (left).
 */
enum class TextAlignment {
    CENTER,
    LEFT,
}
