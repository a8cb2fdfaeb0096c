/*
 * A button whose typeface comes from the font_name attribute of the CustomTextView styleable,
 * applied once during construction through UIUtils. Its only constructor takes attributes, so it
 * is built from inflated XML.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.utils.UIUtils

/**
 * Custom button for font style
 */
class CustomButton : AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCustomFont(context, attrs)
    }

    private fun applyCustomFont(context: Context, attrs: AttributeSet?) = UIUtils.changeCustomTextViewFont(this,
        context,
        attrs,
        R.styleable.CustomTextView,
        R.styleable.CustomTextView_font_name )
}
