package com.bellavia

import com.bellavia.ordering.ui.fragment.personal.password.UpdatePasswordFragment

/**
 * UpdatePasswordFragment's LiveData observers. Kind 0: a current-password error puts the focus on
 * the current-password field. Kind 1: the reset after a wrong current password clears that field.
 */
class PasswordResultObserver(val fragment: UpdatePasswordFragment, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val binding = fragment.binding ?: return Unit
        when (kind) {
            0 -> binding.firstEditText.requestFocus()
            else -> binding.firstEditText.text?.clear()
        }
        return Unit
    }
}
