/*
 * TextWatcher whose behaviour depends on `kind`. For kind 0, every text change is forwarded as a
 * string to a TextInputHandler target. For any other kind, a custom tip field is recolored. The
 * before and after callbacks act only for kind 0, and then call empty helpers.
 */
package com.bellavia

import android.text.Editable
import android.text.TextWatcher

import com.bellavia.ordering.R

class InputTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> onAfterEdit(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> onBeforeEdit(null)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // A null `s` becomes the string "null" through toString and is passed on as such.
            0 -> {
                (target as TextInputHandler).onTextInput(s.toString())
            }
            else -> {
                val widget = target as CustomTipViewHolder
                val editText = widget.editText
                val context = editText.context
                val resources = context.resources
                val hintText = resources.getString(R.string.checkout_custom_tip_hint_focused)
                val input = s?.toString()
                // Text equal to the focused-hint string is drawn in the hint color; anything else,
                // including null input, is drawn white.
                val isHint = input == hintText
                val colorRes = if (isHint) R.color.custom_tip_hint_color else R.color.white
                val theme = context.theme
                editText.setTextColor(resources.getColor(colorRes, theme))
            }
        }
    }

    private fun onBeforeEdit(s: Editable?) {}

    private fun onAfterEdit(s: Editable?) {}

    private fun notifyTextChangeBefore(start: Int, before: Int, count: Int, text: CharSequence?) {}

    private fun notifyTextChange(start: Int, before: Int, count: Int, text: CharSequence?) {}
}
