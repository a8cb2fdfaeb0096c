/*
 * Key object wrapping a ResourceFont; equality and hash depend only on font, and the printed
 * loaderKey is always null.
 */
package com.bellavia

class FontKey(val font: ResourceFont) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FontKey && font == other.font
    }
    override fun hashCode(): Int = font.hashCode() * 31
    override fun toString(): String = "Key(font=$font, loaderKey=null)"
}
