package com.bellavia

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * The birthday field's mask (the screens' date field, despite the name): the typed digits are
 * shown as MM/DD/YYYY, the slashes put in as the digits arrive, at most eight digits kept.
 */
class PhoneNumberTextWatcher(private val editText: EditText) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.take(8)
        val masked = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index == 2 || index == 4) masked.append('/')
            masked.append(c)
        }
        val text = masked.toString()
        if (text == s.toString()) return
        // Deleting a slash alone gives the same digits back; the text is rewritten either way.
        formatting = true
        editText.setText(text)
        editText.setSelection(text.length)
        formatting = false
    }
}
