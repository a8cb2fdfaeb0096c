package com.bellavia

import com.bellavia.ordering.ui.fragment.personal.phone.UpdatePhoneNumberFragment

/**
 * UpdatePhoneNumberFragment's LiveData observers. Kind 0: a phone error puts the focus on the
 * number field. Kind 1: the submit button is enabled while the number is valid. Kind 2: on
 * submit the number field gives up its focus.
 */
class PhoneNumberObserver(val fragment: UpdatePhoneNumberFragment, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val binding = fragment.binding ?: return Unit
        when (kind) {
            0 -> binding.nameInput.requestFocus()
            1 -> binding.submitButton.isEnabled = value as Boolean
            else -> binding.nameInput.clearFocus()
        }
        return Unit
    }
}
