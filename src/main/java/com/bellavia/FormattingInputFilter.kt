package com.bellavia

import android.text.InputFilter
import android.text.Spanned

class FormattingInputFilter(val formatter: InputRequest) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Appends source to the whole current text, ignoring start, end, dstart and dend, so it
        // only matches edits made at the end.
        val newValue: String = dest.toString().plus(source)

        //feed through the formatter lambda so it transforms the text appropriately
        val formatted = formatter.sanitize(newValue)

        //reject the input if the formatter would change the text
        if(formatted != newValue) return ""

        //accept the input unchanged
        return null
    }
}
