package com.bellavia.ordering.ui.fragment.forgotpassword

import com.bellavia.ForgotPasswordConfirmationState as ConfirmationState
import com.bellavia.ForgotPasswordStateSelectors
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged as asState
import androidx.lifecycle.map as derive
import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * The e-mail is fixed at construction; the confirmation text is derived from it once and never
 * updated.
 */
class ForgotPasswordConfirmationViewModel(userEmail: String) : BaseViewModel()  {
    val confirmationText = StateHolder(ConfirmationState(userEmail))
        .derive(ForgotPasswordStateSelectors.confirmationText)
        .asState()
}
