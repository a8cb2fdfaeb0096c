package com.bellavia

import com.bellavia.ordering.ui.fragment.personal.birthday.UpdateBirthdayFragment

/**
 * UpdateBirthdayFragment's event handlers. Kind 0: once the birthday is validated for saving the
 * field gives up its focus. Kind 1: when the stored birthday has loaded (the view model's
 * focusEvent) the field takes the focus, the first time only.
 */
class BirthdayEventHandler(val fragment: UpdateBirthdayFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(unit: Any?) {
        val binding = fragment.binding ?: return
        when (kind) {
            0 -> binding.inputEditText.clearFocus()
            else -> {
                val viewModel = fragment.viewModel
                if (viewModel.isFirstFocus) {
                    viewModel.isFirstFocus = false
                    binding.inputEditText.requestFocus()
                }
            }
        }
    }
}
