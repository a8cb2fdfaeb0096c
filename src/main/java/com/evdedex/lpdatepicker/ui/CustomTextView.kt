/*
 * A text view that, when it is built, reads the font_name attribute from its XML attributes and
 * applies that font through the shared font helper, using the platform text view style by default.
 */
package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpdatepicker.R
import com.evdedex.lpdatepicker.utils.changeCustomTextViewFont

internal class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        changeCustomTextViewFont(context, attrs, R.styleable.CustomTextView, R.styleable.CustomTextView_font_name)
    }

}
