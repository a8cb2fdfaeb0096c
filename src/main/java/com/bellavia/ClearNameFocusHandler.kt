package com.bellavia

import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment

/**
 * The name screen's submit event (LambdaDispatcher case 22's body): both name fields give up their
 * focus.
 */
class ClearNameFocusHandler(val fragment: UpdateNameFragment) : (Any?) -> Unit {
    override fun invoke(unit: Any?) {
        (fragment.binding!! as FragmentUpdateNameBinding).firstNameEditText.clearFocus()
        (fragment.binding!! as FragmentUpdateNameBinding).lastNameEditText.clearFocus()
    }
}
