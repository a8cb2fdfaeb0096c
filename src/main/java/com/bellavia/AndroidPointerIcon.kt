/*
 * Wraps an integer pointer-icon type as a Compose PointerIcon whose equality, hash code and text
 * depend only on that integer.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.PointerIcon as PointerIconType

class AndroidPointerIcon(val type: Int) : PointerIconType {
    override fun equals(other: Any?): Boolean = this@AndroidPointerIcon.javaClass == other?.javaClass &&
            type == (other as? AndroidPointerIcon)?.type

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
