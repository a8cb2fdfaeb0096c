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
        // Replaces dstart..dend of the current text with source[start, end) to get the edited text.
        val newValue: String = dest.toString().replaceRange(dstart, dend, source?.subSequence(start, end) ?: "")

        //feed through the formatter lambda so it transforms the text appropriately
        val formatted = formatter.sanitize(newValue)

        //reject the input if the formatter would change the text
        if(formatted != newValue) return ""

        //accept the input unchanged
        return null
    }
}
