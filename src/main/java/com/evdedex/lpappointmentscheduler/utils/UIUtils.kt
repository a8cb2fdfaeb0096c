package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.fullstory.FS

/**
 * UI utilities
 */
object UIUtils {

    /**
     * Reads the font name from the given styleable and applies it, keeping the current typeface
     * style. Any failure is swallowed and leaves the existing font in place.
     */
    fun changeCustomTextViewFont(textView: TextView, context: Context, attrs: AttributeSet?, customViewResId: IntArray, customViewFontAttributeResId: Int) {
        // loading font name from attrs
        val attributeArray = context.theme.obtainStyledAttributes(
            attrs,
            customViewResId,
            0,
            0
        )
        var fontName: String? = null
        try {
            // The typed array is recycled in finally so it is released even if reading fails.
            fontName = attributeArray.getString(customViewFontAttributeResId)
        } finally {
            attributeArray.recycle()
        }


        // Skipped in the layout editor, where asset fonts cannot be loaded, and when no font name
        // is set.
        if (!textView.isInEditMode && !TextUtils.isEmpty(fontName)) {
            try {

                // A dot marks a file name such as "font.ttf", loaded from assets; any other value
                // is treated as a family name.
                val typeface: Typeface = if (fontName!!.lowercase(AppointmentUtils.getLocale(context)).contains(".")) {

                    // If the font name looks like a file name, try to create the font from assets.
                    FS.typefaceCreateFromAsset(
                        context.assets, fontName
                    )
                } else {
                    // If the font is referenced by a name, create the font by name.
                    Typeface.create(fontName, textView.typeface.style)
                }
                textView.setTypeface(typeface, textView.typeface.style)
            } catch (e: Exception) {
            }
        }
    }
}
