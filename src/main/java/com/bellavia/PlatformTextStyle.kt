/*
 * Pairs optional platform span and paragraph styles into one value that is compared and hashed by
 * both parts; the no-argument constructor gives no span style and a default paragraph style.
 */
package com.bellavia

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle

class PlatformTextStyle constructor(
    val spanStyle: PlatformSpanStyle?,
    val paragraphStyle: PlatformParagraphStyle?,
) {

    constructor() : this(null, PlatformParagraphStyle())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) {
            return false
        }

        if (paragraphStyle != other.paragraphStyle) {
            return false
        }

        if (spanStyle != other.spanStyle) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Span style is folded in first and paragraph style second, each null adding 0, so an
        // instance with both styles null hashes to 0.
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
