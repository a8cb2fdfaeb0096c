/*
 * Implements a DrawScope that sends every draw call to the canvas held in its state. It keeps one
 * lazily created fill paint and one stroke paint and reuses them across calls. Offsets and sizes
 * arrive packed into longs: x is in the high 32 bits and y in the low 32 bits. paintForStyle picks
 * and prepares the paint for a style. obtainPaint and fillPaintFor then set the colour or brush,
 * alpha, colour filter, blend mode and filter quality, and the line methods prepare the stroke
 * paint themselves. Because the paints are shared, each call must set every property it relies on,
 * and each setter runs only when the current value differs.
 */
package com.bellavia

import androidx.compose.ui.graphics.Brush as ColorStyle
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.NoWhenBranchMatchedException
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Color

class PaintCachingDrawScope : DrawScope {
    /**
     * The scope starts with the default density, left-to-right layout, EmptyCanvas.instance and
     * size 0, and draw calls use whatever canvas state holds at the moment of the call.
     */
    private val state: DrawState = DrawState().apply {
        this.state = DensityDefaults.defaultDensity
        layoutDirection = LayoutDirectionType.Ltr
        canvas = EmptyCanvas.instance
        size = 0L
    }
    private val drawContext: DrawContext = ActionArguments(this)
    /**
     * Stays null until the first fill request and is then reused by every later fill draw.
     */
    var fillPaint: DeviceSettings? = null
    /**
     * Shared by stroke styles and by the line methods r and b0, so whatever settings one call
     * leaves behind are seen by the next.
     */
    var strokePaint: DeviceSettings? = null

    override fun f0(): Float = state.state.f0()

    /**
     * A DrawStyleFill gets the fill paint with style 0. A DrawStyleStroke gets the stroke paint
     * with style 1, after its width, cap, miter, join and path effect are brought in line with the
     * stroke. Any other DrawHost throws NoWhenBranchMatchedException.
     */
    fun paintForStyle(ou: DrawHost): DeviceSettings = if (ou == DrawStyleFill) {
        fillPaint ?: Paint().apply {
            this.setStyle(0)
            fillPaint = this
        }
    } else if (ou is DrawStyleStroke) {
        val paint = strokePaint ?: Paint().apply {
            this.setStyle(1)
            strokePaint = this
        }
        val androidPaint = paint.value as android.graphics.Paint
        val currentStrokeWidth = androidPaint.strokeWidth
        val targetStrokeWidth = ou.width
        val currentPathEffect = paint.pathEffect
        val targetPathEffect = ou.pathEffect

        // For example, if the last stroke used width 2f and this one asks for 4f,
        // setStrokeWidth(4f) runs; asking for 2f twice in a row makes no call.
        if (currentStrokeWidth != targetStrokeWidth) {
            paint.setStrokeWidth(targetStrokeWidth)
        }
        if (paint.getStrokeCap() != ou.cap) {
            paint.setStrokeCap(ou.cap)
        }
        if (androidPaint.strokeMiter != ou.miter) {
            androidPaint.strokeMiter = ou.miter
        }
        if (paint.getStrokeJoin() != ou.join) {
            paint.setStrokeJoin(ou.join)
        }
        if (currentPathEffect != targetPathEffect) {
            paint.setPathEffect(targetPathEffect)
        }
        paint
    } else {
        throw NoWhenBranchMatchedException()
    }

    /**
     * Fills a rectangle in colour l. l1 packs the top-left corner and l2 the size, f scales the
     * colour's alpha and i is the blend mode.
     */
    override fun A0(
        l: Long,
        l1: Long,
        l2: Long,
        f: Float,
        i: Int
    ) {
        val canvas = state.canvas
        // Offsets and sizes are two floats packed into one long
        val x = Float.fromBits((l1 shr 32).toInt())
        val y = Float.fromBits((l1 and 0xffffffffL).toInt())

        canvas.e(
            x,
            y,
            Float.fromBits((l2 shr 32).toInt()) + x,
            Float.fromBits((l2 and 0xffffffffL).toInt()) + y,
            fillPaintFor(this, l, DrawStyleFill, f, i)
        )
    }

    /**
     * Works like A0, but two more floats are unpacked from l3 (high half, then low half) and
     * passed to canvas.g. The paint follows style ou at full alpha with blend mode 3.
     */
    override fun I(
        l: Long,
        l1: Long,
        l2: Long,
        l3: Long,
        ou: DrawHost,
    ) {
        val canvas = state.canvas
        val x = Float.fromBits((l1 shr 32).toInt())
        val y = Float.fromBits((l1 and 0xffffffffL).toInt())
        canvas.g(
            x,
            y,
            Float.fromBits((l2 shr 32).toInt()) + x,
            Float.fromBits((l2 and 0xffffffffL).toInt()) + y,
            Float.fromBits((l3 shr 32).toInt()),
            Float.fromBits((l3 and 0xffffffffL).toInt()),
            fillPaintFor(this, l, ou, 1.0f, 3)
        )
    }

    /**
     * Always draws with the stroke paint, whatever style was last used. The brush applies itself
     * with alpha f1, and the remaining properties are then reset: no colour filter, blend mode 3,
     * width f, miter 4, cap i, join 0 and no path effect.
     */
    override fun b0(qp: ColorStyle, l: Long, l1: Long, f: Float, i: Int, f1: Float) {
        val canvas = state.canvas
        val paint = strokePaint ?: Paint().apply {
            this.setStyle(1)
            strokePaint = this
        }
        val settings = paint.value as android.graphics.Paint
        qp.applyTo(f1, a(), paint)
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3)
        }
        if (settings.strokeWidth != f) {
            paint.setStrokeWidth(f)
        }
        if (settings.strokeMiter != 4.0f) {
            settings.strokeMiter = 4.0f
        }
        if (paint.getStrokeCap() != i) {
            paint.setStrokeCap(i)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != null) {
            paint.setPathEffect(null)
        }
        // Quality 1 is set only when bitmap filtering is off, so filtering that is already on
        // counts as quality 1.
        if (!settings.isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        canvas.m(l, l1, paint)
    }

    /**
     * Same geometry as I, but the paint comes from brush qp with alpha f, no colour filter, blend
     * mode 3 and filter quality 1.
     */
    override fun d0(
        qp: ColorStyle,
        l: Long,
        l1: Long,
        l2: Long,
        f: Float,
        ou: DrawHost,
    ) {
        val canvas = state.canvas
        val x = Float.fromBits((l shr 32).toInt())
        val y = Float.fromBits((l and 0xffffffffL).toInt())
        canvas.g(
            x,
            y,
            Float.fromBits((l1 shr 32).toInt()) + x,
            Float.fromBits((l1 and 0xffffffffL).toInt()) + y,
            Float.fromBits((l2 shr 32).toInt()),
            Float.fromBits((l2 and 0xffffffffL).toInt()),
            obtainPaint(qp, ou, f, null, 3, 1)
        )
    }

    /**
     * The rectangle comes from l1 and l2, and f and f1 go to canvas.b unchanged, painted in colour
     * l at full alpha with blend mode 3.
     */
    override fun g0(
        l: Long,
        f: Float,
        f1: Float,
        l1: Long,
        l2: Long,
        ou: DrawHost,
    ) {
        val canvas = state.canvas
        val x = Float.fromBits((l1 shr 32).toInt())
        val y = Float.fromBits((l1 and 0xffffffffL).toInt())

        canvas.b(
            x,
            y,
            Float.fromBits((l2 shr 32).toInt()) + x,
            Float.fromBits((l2 and 0xffffffffL).toInt()) + y,
            f,
            f1,
            fillPaintFor(this, l, ou, 1.0f, 3)
        )
    }

    override fun getDensity(): Float = state.state.getDensity()

    override fun getDrawContext(): DrawContext = drawContext

    override fun getLayoutDirection(): LayoutDirectionType = state.layoutDirection

    /**
     * l1 goes to canvas.c still packed, with a solid fill paint of colour l.
     */
    override fun h0(f: Float, l: Long, l1: Long) {
        val canvas = state.canvas
        canvas.c(f, l1, fillPaintFor(this, l, DrawStyleFill, 1.0f, 3))
    }

    /**
     * Rectangle filled or stroked per ou using brush qp scaled by alpha f.
     */
    override fun i0(qp: ColorStyle, l: Long, l1: Long, f: Float, ou: DrawHost) {
        val canvas = state.canvas
        val x = Float.fromBits((l shr 32).toInt())
        val y = Float.fromBits((l and 0xffffffffL).toInt())

        canvas.e(
            x,
            y,
            Float.fromBits((l1 shr 32).toInt()) + x,
            Float.fromBits((l1 and 0xffffffffL).toInt()) + y,
            obtainPaint(qp, ou, f, null, 3, 1)
        )
    }

    /**
     * No brush is given, so obtainPaint clears the shader and draws in ColorOps.defaultColor with
     * alpha f.
     */
    override fun n(l: CanvasImage, l1: Long, f: Float, jk: BrushStyle) {
        state.canvas.p(l, l1, obtainPaint(null, DrawStyleFill, f, jk, 3, 1))
    }

    override fun n0(
        oa: PathBuilder,
        qp: ColorStyle,
        f: Float,
        ou: DrawHost,
        i: Int,
    ) {
        state.canvas.j(oa, obtainPaint(qp, ou, f, null, i, 1))
    }

    /**
     * The four packed longs go to canvas.l unchanged, with colour filter ok, blend mode i and
     * filter quality i1.
     */
    override fun o(
        l: CanvasImage,
        l1: Long,
        l2: Long,
        l3: Long,
        l4: Long,
        f: Float,
        ou: DrawHost,
        ok: ColorFilterHolder,
        i: Int,
        i1: Int,
    ) {
        state.canvas.l(l, l1, l2, l3, l4, obtainPaint(null, ou, f, ok, i, i1))
    }

    /**
     * With a brush, the brush writes itself into the paint scaled by f. Without one, the shader is
     * cleared, the colour is set to the default, and alpha is set to f. For example, a paint at
     * alpha 255 reads as 1.0, so a request for 0.5 calls setAlpha(0.5).
     */
    fun obtainPaint(
        style: ColorStyle?,
        ou: DrawHost,
        f: Float,
        filter: ColorFilterHolder?,
        i: Int,
        i1: Int,
    ): DeviceSettings {
        val paint = paintForStyle(ou)
        if (style != null) {
            style.applyTo(f, a(), paint)
        } else {
            val androidPaint = paint.value as android.graphics.Paint
            if (paint.shader != null) {
                paint.setShader(null)
            }
            if (!ColorOps.sameColor(Color(androidPaint.color), ColorOps.defaultColor)) {
                paint.setColor(ColorOps.defaultColor)
            }
            if (androidPaint.alpha / 255.0f != f) {
                paint.setAlpha(f)
            }
        }
        if (paint.colorFilter != filter) {
            paint.setColorFilter(filter)
        }
        if (paint.blendMode != i) {
            paint.setBlendMode(i)
        }
        // Bitmap filtering on counts as quality 1 and off counts as 0, and setFilterQuality runs
        // only when that differs from i1.
        if ((if ((paint.value as android.graphics.Paint).isFilterBitmap) 1 else 0) != i1) {
            paint.setFilterQuality(i1)
        }
        return paint
    }

    /**
     * Draws with the stroke paint in the solid colour l, passing l1 and l2 to canvas.m. It resets
     * the same properties as b0, but sets the colour directly and clears the shader instead of
     * applying a brush.
     */
    override fun r(l: Long, l1: Long, l2: Long, f: Float, i: Int) {
        val canvas = state.canvas
        val paint = strokePaint ?: Paint().apply {
            this.setStyle(1)
            strokePaint = this
        }
        val settings = paint.value as android.graphics.Paint
        if (!ColorOps.sameColor(Color(settings.color), l)) {
            paint.setColor(l)
        }
        if (paint.shader != null) {
            paint.setShader(null)
        }
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3)
        }
        if (settings.strokeWidth != f) {
            paint.setStrokeWidth(f)
        }
        if (settings.strokeMiter != 4.0f) {
            settings.strokeMiter = 4.0f
        }
        if (paint.getStrokeCap() != i) {
            paint.setStrokeCap(i)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != null) {
            paint.setPathEffect(null)
        }
        if (!settings.isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        canvas.m(l1, l2, paint)
    }

    /**
     * Draws path oa with a solid fill of colour l at full alpha with blend mode 3.
     */
    override fun r0(oa: PathBuilder, l: Long) {
        state.canvas.j(oa, fillPaintFor(this, l, DrawStyleFill, 1.0f, 3))
    }

    companion object {
        /**
         * The colour's alpha is multiplied by f unless f is exactly 1. For example, a colour with
         * alpha 0.8 and f = 0.5 becomes the same colour with alpha 0.4. The shader and colour
         * filter are cleared, the blend mode is set to i, and filter quality is kept at 1.
         */
        fun fillPaintFor(
            scope: PaintCachingDrawScope,
            l: Long,
            ou: DrawHost,
            f: Float,
            i: Int,
        ): DeviceSettings {
            val paint = scope.paintForStyle(ou)
            val c = if (f == 1.0f) l else ColorOps.copyWithAlpha(ColorOps.alpha(l) * f, l)
            val settings = paint.value as android.graphics.Paint
            if (!ColorOps.sameColor(Color(settings.color), c)) {
                paint.setColor(c)
            }
            if (paint.shader != null) {
                paint.setShader(null)
            }
            if (paint.colorFilter != null) {
                paint.setColorFilter(null)
            }
            if (paint.blendMode != i) {
                paint.setBlendMode(i)
            }
            if (!settings.isFilterBitmap) {
                paint.setFilterQuality(1)
            }
            return paint
        }
    }
}
