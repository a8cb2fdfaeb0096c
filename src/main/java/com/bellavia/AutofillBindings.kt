package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText

/** Autofill set-up of the password screens' fields (the fragments' BindingAdapters.bindAutofill). */
object AutofillBindings {
    /** The current-password field is offered to autofill services as a password. */
    fun bindAutofill(editText: ChipotleTextInputEditText) {
        editText.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
