package com.evdedex.lpdatepicker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.evdedex.lpdatepicker.R
import com.evdedex.lpdatepicker.utils.changeCustomTextViewFont

/**
 * The default style attribute is the appcompat button style attribute, resolved from its generated id.
 */
internal class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Reads font_name from the CustomTextView styleable, so buttons and text views share one
        // font attribute.
        changeCustomTextViewFont(context, attrs, R.styleable.CustomTextView, R.styleable.CustomTextView_font_name)
    }

}
