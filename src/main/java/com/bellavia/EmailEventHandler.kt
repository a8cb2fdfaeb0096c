package com.bellavia

import com.bellavia.ordering.ui.fragment.personal.email.UpdateEmailFragment

/**
 * UpdateEmailFragment's event handlers. Kind 0: on submit (the view model's eventSubject) the
 * e-mail field gives up its focus. Kind 1: the view model's focusEvent (an invalid address)
 * puts the focus back on the field.
 */
class EmailEventHandler(val fragment: UpdateEmailFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(unit: Any?) {
        val binding = fragment.binding ?: return
        when (kind) {
            0 -> binding.emailEditText.clearFocus()
            else -> binding.emailEditText.requestFocus()
        }
    }
}
