/*
 * A text span that changes the paint in one of three ways chosen by kind, the same way for drawing
 * and for measuring. Kind 0 derives a typeface from value while keeping the paint's current style.
 * Kind 1 replaces the typeface with value. Any other kind applies value as font feature settings.
 * value must match the kind's expected type, or the cast throws ClassCastException.
 */
package com.bellavia

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.fullstory.FS

class CustomTypefaceSpan(
    val value: Any?,
    val kind: Int
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) { when (kind) {
        0 -> {
            // With no current typeface, style 0 is passed to the derived typeface.
            val oldStyle = paint.getTypeface()?.getStyle() ?: 0
            val newStyle = value as Typeface
            paint.setTypeface(FS.typefaceCreateDerived(newStyle, oldStyle))
        }
        1 -> {
            paint.setTypeface(value as Typeface)
        }
        else -> {
            // Every kind other than 0 and 1, negatives included, lands here and needs a String
            // value.
            paint.setFontFeatureSettings(value as String)
        }
    } }

    /**
     * Mirrors updateDrawState, so measured and drawn text use the same font. A change to one
     * branch needs the same change here.
     */
    override fun updateMeasureState(paint: TextPaint) { when (kind) {
        0 -> {
            val oldStyle = paint.getTypeface()?.getStyle() ?: 0
            val newStyle = value as Typeface
            paint.setTypeface(FS.typefaceCreateDerived(newStyle, oldStyle))
        }
        1 -> {
            paint.setTypeface(value as Typeface)
        }
        else -> {
            paint.setFontFeatureSettings(value as String)
        }
    } }
}
