/*
 * Extends the platform TextPaint to take Compose drawing values (colors, brushes, draw styles,
 * shadows and text decorations) and applies each one only when it differs from the one last
 * applied. Each setter caches its last value in a public field and returns early on a repeat.
 * Solid colors and shader brushes exclude each other: a new color clears the brush, shader state
 * and cached size, and a shader brush clears the solid color. Some settings go through a
 * PaintHolder wrapping this paint, created lazily.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.geometry.Size as FontSizeSpec

import androidx.compose.ui.graphics.Brush as ColorStyle
import androidx.compose.ui.graphics.Color as ColorTokens3
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.ui.graphics.toArgb

class ComposeTextPaint(flags: Int) : TextPaint(flags) {

    @JvmField
    var paintDelegate: PaintHolder? = null

    /**
     * Created on first access and reused after that.
     */
    val nativePaint: PaintHolder
        get() = paintDelegate ?: PaintHolder(this).also { paintDelegate = it }

    @JvmField
    var textColor: Int = 0

    private var blendModeApplied = false

    fun setBlendMode(color: Int) {
        // Skips the native call when the same value was already applied; the flag makes the first
        // call go through even when the value is 0.
        if (blendModeApplied && color == textColor) return
        nativePaint.setBlendMode(color)
        textColor = color
        blendModeApplied = true
    }

    @JvmField
    var brushValue: ColorStyle? = null

    @JvmField
    var shaderSize: FontSizeSpec? = null

    /**
     * A null style removes any shader and forgets the cached brush and size; v is passed on
     * together with the brush in both non-null branches.
     */
    fun setBrush(style: ColorStyle?, size: Long, v: Float) {
        if (style == null) {
            shaderState = null
            brushValue = null
            shaderSize = null
            setShader(null)
            return
        }
        when (style) {
            is ShaderWrapper -> setSolidColor(scaleSize(v, style.color))
            is Shader2 -> {
                // The shader state is rebuilt only when the brush or the packed size differs from
                // the cached pair; otherwise the existing state is reused.
                val valid = (brushValue == style) && shaderSize?.packedValue?.let { it == size } == true
                // 9205357640488583168L is the packed "unspecified" size; no shader is built for it.
                if (!valid && size != 9205357640488583168L) {
                    brushValue = style
                    shaderSize = FontSizeSpec(size)
                    shaderState = androidx.compose.runtime.d.e(BrushShaderFactory(style, size))
                }
                // With an unspecified size the previous state is used, or a null shader if there
                // is none.
                nativePaint.setShader(shaderState?.getValue() as Shader?)
                solidColor = null
                AbstractMapBase.applyAlpha(this, v)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmField
    var solidColor: ColorTokens3? = null

    @JvmField
    var shaderState: DerivedValueState? = null

    fun setSolidColor(color: Long) {
        // Returns early when the same color is already set, comparing the packed 64-bit values.
        if (solidColor?.value?.let { it == color.toULong() } == true) return
        // 16L is the packed "unspecified" color.
        if (color != 16L) {
            solidColor = ColorTokens3(color.toULong())
            setColor(ColorTokens3(color.toULong()).toArgb())
            shaderState = null
            brushValue = null
            shaderSize = null
            setShader(null)
        }
    }

    @JvmField
    var paintStyle: DrawHost? = null

    fun setDrawStyle(drawStyle: DrawHost?) {
        // A null style leaves the paint unchanged.
        if (drawStyle == null || paintStyle == drawStyle) return
        paintStyle = drawStyle
        if (drawStyle == androidx.compose.ui.graphics.drawscope.Fill) {
            setStyle(Paint.Style.FILL)
        } else if (drawStyle is StrokeStyle) {
            // A stroke copies width, miter, join, cap and path effect from the stroke value onto
            // the paint.
            nativePaint.setStyleCode(1)
            nativePaint.setStrokeWidth(drawStyle.width)
            (nativePaint.paint as Paint).strokeMiter = drawStyle.miter
            nativePaint.setStrokeJoin(drawStyle.join)
            nativePaint.setStrokeCap(drawStyle.cap)
            nativePaint.setPathEffect(drawStyle.pathEffect)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    @JvmField
    var shadow: DrawParams? = null

    fun applyShadow(drawParams: DrawParams?) {
        if (drawParams == null || shadow == drawParams) return
        shadow = drawParams
        if (shadow == DrawParams.DEFAULT) {
            clearShadowLayer()
        } else {
            val current = shadow!!
            // The platform removes the shadow layer for a radius of 0, so 0 is replaced by
            // Float.MIN_VALUE to keep the shadow.
            val radius = current.blurRadius.let { if (it == 0.0f) Float.MIN_VALUE else it }
            setShadowLayer(
                radius,
                java.lang.Float.intBitsToFloat((current.offset shr 32).toInt()),
                java.lang.Float.intBitsToFloat((4294967295L and shadow!!.offset).toInt()),
                shadow!!.color.toArgb()
            )
        }
    }

    @JvmField
    var textDecoration: DecorationStyle? = null

    fun applyTextDecoration(style: DecorationStyle?) {
        if (style != null && textDecoration != style) {
            textDecoration = style
            val paintFlag = style.mask
            // Bit 1 of the mask means underline and bit 2 strike-through; a mask of 3 sets both.
            setUnderlineText((paintFlag or 1) == paintFlag)
            val paintFlag2 = textDecoration!!.mask
            setStrikeThruText((paintFlag2 or 2) == paintFlag2)
        }
    }
}
