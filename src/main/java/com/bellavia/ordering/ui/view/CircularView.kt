/*
 * Draws one filled, anti-aliased circle centred in the view, with its radius and colour read from
 * XML attributes. Every constructor runs init, which replaces the 20-pixel radius and the fixed
 * colour default when those attributes are given.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.bellavia.ordering.R

class CircularView : View {
    private var circleRadius: Float = 20f
    private var fillColor = 0xFFFFAB00.toInt()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            circleRadius,
            getFill()
        )
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircularView)

        // Index 1 of R.styleable.CircularView is read as the colour and index 0 as the radius in
        // whole pixels; each falls back to the field's current value.
        fillColor = typedArray.getColor(1, fillColor)

        // Dimensions
        circleRadius = typedArray.getDimensionPixelSize(
            0,
            (circleRadius).toInt()
        ).toFloat()

        typedArray.recycle()
    }

    /**
     * Builds a new Paint on each call, so every draw uses the current fillColor.
     */
    private fun getFill(): Paint {
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL

        return fillPaint

    }
}
