/*
 * Two-number viewport whose toString prints the name Viewport rather than Viewport3.
 */
package com.bellavia

data class Viewport3(val width: Number, val height: Number) {
    override fun toString(): String {
        return "Viewport(width=" + this.width + ", height=" + this.height + ")"
    }
}
