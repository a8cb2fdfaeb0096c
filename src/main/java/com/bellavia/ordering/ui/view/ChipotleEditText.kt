/*
 * An input field that, while lockCursorToEnd is true, moves the selection back to the end of the
 * text after each selection change.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import com.bellavia.ordering.R
import com.google.android.material.textfield.TextInputEditText

class ChipotleEditText(context: Context, set: AttributeSet?) : TextInputEditText(context, set, R.attr.editTextStyle) {

    var lockCursorToEnd = false

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if(lockCursorToEnd) {
            // Null or empty text gives 0, so the cursor then sits at the start.
            setSelection(text?.length ?: 0)
        }
    }
}
