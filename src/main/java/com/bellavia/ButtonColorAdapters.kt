package com.bellavia

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Colors of a pill button's shape background, given as hex strings (an unparsable one is ignored). */
object ButtonColorAdapters {
    @JvmStatic
    fun setFillColor(view: View, colorHex: String?) {
        val color = parse(colorHex) ?: return
        (view.background?.mutate() as? GradientDrawable)?.setColor(color)
    }

    /** The stroke is 1dp wide. */
    @JvmStatic
    fun setStrokeColor(view: View, colorHex: String?) {
        val color = parse(colorHex) ?: return
        val width = Math.round(view.resources.displayMetrics.density)
        (view.background?.mutate() as? GradientDrawable)?.setStroke(width, color)
    }

    private fun parse(colorHex: String?): Int? =
        colorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
