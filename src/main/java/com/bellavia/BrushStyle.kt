/*
 * Adapts a Shader2 and an alpha to the Brush interface, reporting Color.Unspecified as its colour;
 * equality and hashing use exactly these two fields.
 */
package com.bellavia

import androidx.compose.ui.graphics.Brush as ColorStyle
import androidx.compose.ui.graphics.Color as ColorTokens3

/**
 * Style holding a brush together with its alpha value.
 */
class BrushStyle(val brush: Shader2, val alpha: Float) : Brush {

    override val colorValue: Long
        get() = ColorTokens3.Unspecified.value.toLong()

    override val alphaValue: Float
        get() = alpha

    override fun shaderStyle(): ColorStyle {
        return brush
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brush != other.brush) return false
        // With compareTo, two NaN alphas count as equal and 0.0 differs from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }
}
