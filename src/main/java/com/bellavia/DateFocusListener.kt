package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.view.ChipotleDateEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Focus listener for [ChipotleDateEditText]: forwards to an optional [FocusChangedListener],
 * shows the end icon for non-blank text and places the cursor when focus is gained.
 */
class DateFocusListener(
    private val delegate: FocusChangedListener?,
    private val editText: ChipotleDateEditText
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The delegate is called first, before any text or cursor changes; a null view passed to
        // it throws here.
        delegate?.onFocusChange(view!!, hasFocus)
        val text = editText.text
        // Blank or null text leaves the end icon's visibility unchanged.
        if (text != null && !StringUtils3.isBlank(text)) {
            (editText.parent.parent as TextInputLayout).isEndIconVisible = hasFocus
        }
        if (hasFocus) {
            if (editText.text.toString().isEmpty()) {
                // Empty text is filled with the placeholder so the selection below has something
                // to measure.
                editText.setText(editText.placeHolder)
            }
            editText.showKeyboard()
            // Start and end are equal, so the caret sits after the leading date characters with no
            // range selected.
            editText.setSelection(
                editText.countLeadingDateChars(editText.text.toString()),
                editText.countLeadingDateChars(editText.text.toString())
            )
        }
    }
}
